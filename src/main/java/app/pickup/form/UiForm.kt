/*
 * Text and error of the five contact fields, as one value.
 */
package app.pickup.form

data class UiForm(
    val email: UiTextField,
    val confirmEmail: UiTextField,
    val firstName: UiTextField,
    val lastName: UiTextField,
    val phoneNumber: UiTextField,
)
