/*
 * Resumption object for ApiHelpers.requestPayload. invokeSuspend saves the resumed value, sets bit
 * 31 of label, and calls requestPayload with null for its three leading arguments and this object
 * last.
 */
package app.api3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import app.functions.Function0;

public final class StepThreeContinuation extends InterceptedContinuation {
    public Function0
                    request;
    public int                                    label;
    public Object                        result;

    public StepThreeContinuation(Continuation continuation2) {
        super(continuation2);
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return ApiHelpers.requestPayload(null, null, null, this);
    }
}
