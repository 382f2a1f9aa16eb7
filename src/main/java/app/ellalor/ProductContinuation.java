/*
 * Resume state for EllaLorViewModel.refreshState, carrying an item image and filter options beside
 * the view model. On resume it stores the value, sets bit 31 of suspendFlags and re-enters
 * refreshState(this).
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;

public final class ProductContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public EllaLorItemImage product;
    public FilterOptions custo;
    public Object result;
    public final EllaLorViewModel owner;
    public int suspendFlags;

    public ProductContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.refreshState(this);
    }
}
