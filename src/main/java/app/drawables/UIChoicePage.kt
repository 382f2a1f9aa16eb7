/*
 * Page result for a choice screen: elements, image, stock flag, validation button and choice type.
 */
package app.drawables

import fentezo.container.FentezoChoiceType

data class UIChoicePage(
    val title: String,
    val elements: List<Any>,
    val imageUrl: String,
    val isOutOfStock: Boolean,
    val validationButton: UIValidationButton,
    val choiceType: FentezoChoiceType,
) : PageResult
