/*
 * Holds the suspended state of AddressFormViewModel.loadShippingAddress: a saved model, the last
 * result and a state int. On resume it stores the result, sets the sign bit of state and calls
 * loadShippingAddress again with null and this object.
 */
package app.cart;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class CartSaveContinuation extends InterceptedContinuation {
    public AddressFormViewModel savedModel;
    public Object result;
    public int state;
    public final AddressFormViewModel outer;

    public CartSaveContinuation(AddressFormViewModel addressFormViewModel, Continuation continuation2) {
        super(continuation2);
        this.outer = addressFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.loadShippingAddress(null, this);
    }
}
