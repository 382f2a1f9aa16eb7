/*
 * Text and enabled state of the validation button on a UIChoicePage.
 */
package app.drawables

data class UIValidationButton(
    val text: String,
    val isEnabled: Boolean,
)
