package app.checkout

import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.cart.model.Addresses

/** The recap's shipping address was tapped: the edit sheet of [address]; [canDisplayMrBrn] offers the switch to a pickup point. */
class EditShippingAddressEffect(val address: Address, val canDisplayMrBrn: Boolean) : PaymentEffect()

/** The recap's billing address was tapped: the billing sheet, prefilled from both addresses. */
class EditBillingAddressEffect(val shippingAddress: Address?, val billingAddress: Address?, val isPickup: Boolean) : PaymentEffect()

/** A pickup point is to be chosen: the pickup search, handed the current [addresses]. */
class ShowAddressesEffect(val addresses: Addresses) : PaymentEffect()
