package app.address

import com.lanbedor.feature.payment.shipping.ShippingMethod

/** The checkout screen told, by an address sheet it hosts, of the shipping methods chosen there. */
interface AddressFlowListener {
    fun onShippingMethodsSelected(shippingMethodsList: List<ShippingMethod>)
}
