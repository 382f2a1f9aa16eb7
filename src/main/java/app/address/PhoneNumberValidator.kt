package app.address

/**
 * Phone number rules of the address forms: the number, once the separators people type (spaces,
 * dots, dashes, slashes, brackets) are removed, is an optional "+" and 6 to 15 digits.
 */
object PhoneNumberValidator {
    val phoneCleanupRegex = Regex("[\\s.\\-/()]")
    val phoneNumberRegex = Regex("^\\+?[0-9]{6,15}$")
}
