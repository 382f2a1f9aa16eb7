/*
 * Snapshot of the address form, replaced by copies with changed fields whenever the UI state
 * updates; the three flags are set together by the reveal click.
 */
package app.cart

data class UserAddress(
    val firstName: String?,
    val lastName: String?,
    val phoneNumber: String?,
    val email: String?,
    val confirmEmail: String?,
    val address: String?,
    val postalCode: String?,
    val city: String?,
    val countryName: String?,
    val state: String?,
    val complementAddress: String?,
    val company: String?,
    val shouldDisplayTvAddAddressInfo: Boolean,
    val shouldDisplayComplementAddressText: Boolean,
    val shouldDisplayCompanyText: Boolean
)
