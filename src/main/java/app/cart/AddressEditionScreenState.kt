/*
 * An immutable snapshot of the address screen: email block visibility, street-number and
 * postal-code check flags and their dialogs, country, loading state, entered address and field
 * errors.
 */
package app.cart

data class AddressEditionScreenState(
    val shouldDisplayEmailBlockLayout: Boolean,
    val shouldCheckStreetNumber: Boolean?,
    val isStreetNumberErrorDialogOpen: Boolean?,
    val shouldCheckPostalCode: Boolean?,
    val isPostalCodeErrorDialogOpen: Boolean?,
    val countryTagSelected: String?,
    val isAddressEdited: Boolean,
    val loader: Boolean?,
    val saveAndContinueBtnEnabled: Boolean?,
    val userAddress: UserAddress,
    val errorInput: ErrorInput,
)
