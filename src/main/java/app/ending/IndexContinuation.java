package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.isPageLimitReached.
public final class IndexContinuation extends InterceptedContinuation {
    public int I$0;
    public int I$1;
    public Object L$0;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public IndexContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The int argument is 0 on this path; this continuation is the second argument.
        return this.this$0.isPageLimitReached(0, this);
    }
}
