package app.common

import app.drawables.UIValidationButton
import fentezo.container.ChoiceElement

/**
 * The validation button of a choice page for the checked choice: it shows that choice's price and
 * is enabled only while the choice is in stock.
 */
fun ChoiceElement.buildAddressValidation(): UIValidationButton =
    UIValidationButton(text = price, isEnabled = !isOutOfStock)
