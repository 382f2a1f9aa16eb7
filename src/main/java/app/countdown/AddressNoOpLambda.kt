package app.countdown

import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.address.DeliveryMethodType

// Callback that accepts an order number, a delivery method and an address, and does nothing.
internal class AddressNoOpLambda : Function3<String, DeliveryMethodType, Address, Unit> {
  override fun invoke(p1: String, p2: DeliveryMethodType, p3: Address) {}

  companion object {
    /**
     * One shared instance is enough, since the callback keeps no state.
     */
    val instance = AddressNoOpLambda()
  }
}
