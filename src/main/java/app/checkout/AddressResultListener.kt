package app.checkout

import com.lanbedor.feature.cart.model.Address

/** A screen told of the address picked in an address sheet, with the order number it is for (if any). */
interface AddressResultListener {
    fun onAddressSelected(address: Address?, orderNumber: String?)
}
