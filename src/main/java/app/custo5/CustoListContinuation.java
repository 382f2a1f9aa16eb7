/*
 * Resume state for the static PageItemUtils.prependItem: invokeSuspend records the value and calls
 * prependItem again with seven nulls and this object.
 */
package app.custo5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class CustoListContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public List items;

    public CustoListContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label and leaves its low bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return PageItemUtils.prependItem(null, null, null, null, null, null, null, this);
    }
}
