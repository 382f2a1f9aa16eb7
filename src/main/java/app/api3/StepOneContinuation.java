/*
 * Resumption object for ApiHelpers.safeRequest. invokeSuspend stores the resumed value, sets bit
 * 31 of label and calls safeRequest(null, null, this).
 */
package app.api3;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class StepOneContinuation extends InterceptedContinuation {
	public int label;
	public Object result;

	public StepOneContinuation(Continuation continuation2) {
		super(continuation2);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// mark the call as a resumption
		this.label |= Integer.MIN_VALUE;
		return ApiHelpers.safeRequest(null, null, this);
	}
}
