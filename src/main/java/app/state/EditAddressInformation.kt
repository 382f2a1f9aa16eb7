/*
 * Holds the inputs for the edit-address sheet: the address shown, whether it is a pickup point,
 * and whether switching to pickup is offered.
 */
package app.state

import com.lanbedor.feature.cart.model.Address

internal class EditAddressInformation(
    val shippingAddress: Address,
    val isPickup: Boolean,
    val allowSwitch: Boolean,
)
