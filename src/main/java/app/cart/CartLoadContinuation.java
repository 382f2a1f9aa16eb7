/*
 * Holds the suspended state of AddressFormViewModel.checkZipCode between resumptions: the saved
 * model and id, the last result and a state int. Resuming stores the result, sets the sign bit of
 * state and re-enters checkZipCode with this object.
 */
package app.cart;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class CartLoadContinuation extends InterceptedContinuation {
    public AddressFormViewModel savedModel;
    public String savedId;
    public Object result;
    public int state;
    public final AddressFormViewModel outer;

    public CartLoadContinuation(AddressFormViewModel addressFormViewModel, Continuation continuation2) {
        super(continuation2);
        this.outer = addressFormViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return AddressFormViewModel.checkZipCode(this.outer, this);
    }
}
