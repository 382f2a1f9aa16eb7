/*
 * Holds the suspended state of AddressFormViewModel.saveAddress: a saved model, a saved
 * AddressEditionScreenState, the last result and a state int. On resume it stores the result, sets
 * the sign bit of state and re-enters saveAddress with null and this object.
 */
package app.cart;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class CartStepContinuation extends InterceptedContinuation {
    public AddressFormViewModel savedModel;
    public AddressEditionScreenState savedState;
    public Object result;
    public int state;
    public final AddressFormViewModel outer;

    public CartStepContinuation(AddressFormViewModel addressFormViewModel, Continuation continuation2) {
        super(continuation2);
        this.outer = addressFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.saveAddress(null, this);
    }
}
