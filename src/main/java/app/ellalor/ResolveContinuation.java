/*
 * Resume state for the static EllaLorViewModel.getTemplateState, which it re-enters as
 * getTemplateState(owner, this) after storing the value and setting bit 31 of suspendFlags. It
 * also holds a PageLayoutUtils value in request.
 */
package app.ellalor;

import app.album.options.PageLayoutUtils;
import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class ResolveContinuation extends BaseContinuation {
    public PageLayoutUtils request;
    public Object result;
    public final EllaLorViewModel owner;
    public int suspendFlags;

    public ResolveContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return EllaLorViewModel.getTemplateState(this.owner, this);
    }
}
