package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.buildSubscriptionToast.
public final class SubscriptionToastContinuation extends InterceptedContinuation {
    public Object L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public SubscriptionToastContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the lower bits intact: label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSubscriptionToast(this);
    }
}
