/*
 * Keeps no saved locals, only result, label and the owning view model. When resumed it re-enters
 * the static canAddPages with that view model and itself.
 */
package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.canAddPages.
public final class CanAddPagesContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public CanAddPagesContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added; label 0 becomes Integer.MIN_VALUE.
        this.label |= Integer.MIN_VALUE;
        return MainKustomViewModel.canAddPages(this.this$0, this);
    }
}
