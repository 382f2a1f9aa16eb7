/*
 * Resume state for EllaLorViewModel.getCountablePages, which it re-enters with two null arguments
 * and itself once resumed, passing that call's return value straight back.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class ContentLoadContinuation extends BaseContinuation {
    public CustoContent content;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public ContentLoadContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the lower bits, so 0 becomes Integer.MIN_VALUE.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getCountablePages(null, null, this);
    }
}
