/*
 * Lets a CoverLayoutsFlow.emit call be resumed: the completion goes to the superclass, and
 * invokeSuspend stores the resumed value and sets label's top bit before calling emit again with
 * this object.
 */
package app.gallery3;

import flows.CoverLayoutsFlow;
import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final CoverLayoutsFlow flow;
    public EmitContinuation(CoverLayoutsFlow flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
