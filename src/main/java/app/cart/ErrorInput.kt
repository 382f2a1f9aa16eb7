/*
 * Holds one non-null error string per field of a contact and address form, from email to country.
 */
package app.cart

data class ErrorInput(
    val emailError: String,
    val confirmEmailError: String,
    val firstNameError: String,
    val lastNameError: String,
    val phoneNumberError: String,
    val addressError: String,
    val cityError: String,
    val postalCodeError: String,
    val countryError: String,

)
