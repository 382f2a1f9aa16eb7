/*
 * Resume state for the static EllaLorViewModel.collectImageLocations: on resume it stores the
 * value, sets bit 31 of suspendFlags and calls collectImageLocations(owner, null, this), returning
 * what that call returns.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class SlotContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public Object result;
    public final EllaLorViewModel owner;
    public int suspendFlags;

    public SlotContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return EllaLorViewModel.collectImageLocations(this.owner, null, this);
    }
}
