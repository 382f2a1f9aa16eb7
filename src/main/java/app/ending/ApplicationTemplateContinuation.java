/*
 * Keeps the view model, Application and CustoTemplate that showPackFilledNotification holds across
 * a suspension. When resumed, it stores the incoming value and calls that method again, passing
 * itself.
 */
package app.ending;

import android.app.Application;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

// Suspension state of MainKustomViewModel.showPackFilledNotification.
public final class ApplicationTemplateContinuation extends InterceptedContinuation {
    public MainKustomViewModel L$0;
    public Application L$1;
    public CustoTemplate L$2;
    public Object result;
    public int label;
    public final MainKustomViewModel this$0;

    public ApplicationTemplateContinuation(MainKustomViewModel mainKustomViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = mainKustomViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR sets only the sign bit, so the lower bits survive: label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.showPackFilledNotification(this);
    }
}
