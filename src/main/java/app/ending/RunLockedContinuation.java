package app.ending;

import app.coroutines.InterceptedContinuation;
import app.custo.store.CustoStore;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.runLocked.
public final class RunLockedContinuation extends InterceptedContinuation {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public MainKustomViewModel L$3;
    public CustoStore L$4;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public RunLockedContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The middle argument is null here, and the continuation comes last.
        return MainKustomViewModel.runLocked(this.this$0, null, this);
    }
}
