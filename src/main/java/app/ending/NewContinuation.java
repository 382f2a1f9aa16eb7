package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.notifyDisplayType.
public final class NewContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public NewContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null; this continuation is the second.
        return this.this$0.notifyDisplayType(null, this);
    }
}
