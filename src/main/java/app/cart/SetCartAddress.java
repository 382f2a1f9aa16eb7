/*
 * Cart action carrying one Address, fixed when it is constructed.
 */
package app.cart;

import com.lanbedor.feature.cart.model.Address;

public final class SetCartAddress extends CartAction {
    public final Address address;

    public SetCartAddress(Address address) {
        super();
        this.address = address;
    }
}
