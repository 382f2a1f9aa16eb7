package app.ending;

import java.util.List;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.updatePageCount.
public final class ListContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public List L$5;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ListContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set: label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return MainKustomViewModel.updatePageCount(this.this$0, null, null, this);
    }
}
