package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.updateTemplateFlags.
public final class ResumeContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ResumeContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return MainKustomViewModel.updateTemplateFlags(this.this$0, this);
    }
}
