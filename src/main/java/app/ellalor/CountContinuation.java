/*
 * Resume state for EllaLorViewModel.getNavigation: invokeSuspend stores the incoming value in
 * result, flags the resume, then calls getNavigation with this object as its only argument.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

public final class CountContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public CustoContent content;
    public int index;
    public int count;
    public int total;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public CountContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is the flag; other bits already in suspendFlags are left as they were.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getNavigation(this);
    }
}
