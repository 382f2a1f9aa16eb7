package app.countdown

import com.lanbedor.feature.cart.model.Address

// Callback that accepts an address and two labels and does nothing.
internal class AddressNoOpLambda : Function3<Address, String?, String, Unit> {
  override fun invoke(p1: Address, p2: String?, p3: String) {}

  companion object {
    /**
     * One shared instance is enough, since the callback keeps no state.
     */
    val instance = AddressNoOpLambda()
  }
}
