package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.updateCalendarEvents.
public final class FlowContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public FlowContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits of label, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateCalendarEvents(this);
    }
}
