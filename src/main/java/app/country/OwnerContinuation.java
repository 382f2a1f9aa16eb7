/*
 * Resumption object for CountryViewModel.loadCountries. It keeps the view model, and invokeSuspend
 * stores the resumed value, sets bit 31 of label and calls loadCountries(null, this) on it.
 */
package app.country;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends InterceptedContinuation {
    public final CountryViewModel
                            owner;
    public Object                        result;
    public int                                    label;

    public OwnerContinuation(CountryViewModel countryViewModel, Continuation continuation2) {
        super(continuation2);
        this.owner = countryViewModel;
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCountries(null, this);
    }
}
