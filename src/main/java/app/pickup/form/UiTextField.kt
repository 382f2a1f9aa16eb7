/*
 * One field's text and error message, both empty by default.
 */
package app.pickup.form

data class UiTextField(
    val text: String = "",
    val error: String = "",
)
