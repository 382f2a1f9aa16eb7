/*
 * Holds the suspended state of AddressFormViewModel.submitAddress: a saved model, the last result
 * and a state int. On resume it stores the result, sets the sign bit of state and calls
 * submitAddress again with this object.
 */
package app.cart;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class CartWaitContinuation extends InterceptedContinuation {
    public AddressFormViewModel savedModel;
    public Object result;
    public int state;
    public final AddressFormViewModel outer;

    public CartWaitContinuation(AddressFormViewModel addressFormViewModel, Continuation continuation2) {
        super(continuation2);
        this.outer = addressFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.submitAddress(this);
    }
}
