/*
 * Immutable form state: a nullable same-as-delivery flag, company-info and saving flags, and one
 * error string per field.
 */
package app.address2

data class BillingAddressScreen(
    val isAddressSameAsDelivery: Boolean?,
    val isCompanyInfoShowing: Boolean,
    val isSaving: Boolean,
    val firstNameError: String,
    val lastNameError: String,
    val addressError: String,
    val cityError: String,
    val zipCodeError: String,
    val countryError: String
)
