/*
 * Resumption object for ApiHelpers.callAndMapHttpErrors. invokeSuspend keeps the resumed value in
 * result, sets bit 31 of label and calls callAndMapHttpErrors(null, this).
 */
package app.api3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class StepTwoContinuation extends InterceptedContinuation {
    public int                                    label;
    public Object                        result;

    public StepTwoContinuation(Continuation continuation2) {
        super(continuation2);
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return ApiHelpers.callAndMapHttpErrors(null, this);
    }
}
