package app.ending;

import app.coroutines.InterceptedContinuation;
import app.custo.store.CustoStore;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.runExclusive.
public final class RunExclusiveContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public Object L$1;
    public MainKustomViewModel L$2;
    public CustoStore L$3;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public RunExclusiveContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on this path; the continuation is second.
        return this.this$0.runExclusive(null, this);
    }
}
