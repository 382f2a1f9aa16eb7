/*
 * Resume state for EllaLorViewModel.showDisplayType: invokeSuspend keeps the value in result, sets
 * the sign bit of suspendFlags and calls showDisplayType(null, this), whose return value it passes
 * back.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class ProcessPhotoContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    /**
     * Typed as the view model too, like editor.
     */
    public EllaLorViewModel photoState;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public ProcessPhotoContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.showDisplayType(null, this);
    }
}
