/*
 * Holds seven untyped slots, L$0 to L$6, plus result and label for applyPageTemplate. On
 * resumption it re-enters that static method.
 */
package app.ending;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

// Suspension state of MainKustomViewModel.applyPageTemplate.
public final class ApplyPageTemplateContinuation extends InterceptedContinuation {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public Object L$6;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ApplyPageTemplateContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The continuation comes first and the view model last in this call; the three middle
        // arguments are null on this path.
        return MainKustomViewModel.applyPageTemplate(this, null, null, null, this.this$0);
    }
}
