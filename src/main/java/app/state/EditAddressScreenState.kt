/*
 * Holds one immutable snapshot of what the edit-address sheet renders: two button descriptions and
 * the address text. equals and hashCode compare the three fields by value, like a data class. This
 * matters because a MutableStateFlow skips a new value that is equal to its current one.
 */
package app.state

import app.touch.ButtonParams

internal class EditAddressScreenState(
    val buttonParamPrimary: ButtonParams,
    val buttonParamSecondary: ButtonParams?,
    val addressInfo: AddressInfo,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditAddressScreenState) return false

        if (buttonParamPrimary != other.buttonParamPrimary) return false
        // Two states that both lack a secondary button compare equal on this field.
        if (buttonParamSecondary != other.buttonParamSecondary) return false
        if (addressInfo != other.addressInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = buttonParamPrimary.hashCode()
        // A null secondary adds 0, and the 31 multiplier keeps field order significant in the
        // hash.
        result = 31 * result + (buttonParamSecondary?.hashCode() ?: 0)
        result = 31 * result + addressInfo.hashCode()
        return result
    }

    override fun toString(): String =
        "EditAddressScreen(buttonParamPrimary=$buttonParamPrimary, buttonParamSecondary=$buttonParamSecondary, addressInfo=$addressInfo)"
}
