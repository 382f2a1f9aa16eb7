package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.replacePhotoInSlot.
public final class MatterContinuation extends InterceptedContinuation {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public String L$5;
    public boolean Z$0;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public MatterContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both middle arguments are null on this path.
        return MainKustomViewModel.replacePhotoInSlot(this.this$0, null, null, this);
    }
}
