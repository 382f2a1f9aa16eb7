/*
 * Resumption object for the use case's launchEditor. invokeSuspend records the resume value in
 * result, sets the sign bit of label, and calls launchEditor on the captured use case with two
 * nulls and this object. Nothing here sets the slots typed for a use case, an Activity, an
 * ActivityResultLauncher, an Object, an ArrayList and an int.
 */
package app.scheduler;

import android.app.Activity;
import java.util.ArrayList;

public final class SchedulerRenderContinuation extends app.coroutines.InterceptedContinuation {
    public CustoArticleUseCase L$0;
    public Activity L$1;
    public androidx.activity.result.ActivityResultLauncher L$2;
    public Object L$3;
    public ArrayList L$4;
    public int I$0;
    public Object result;
    public int label;
    public final CustoArticleUseCase useCase;

    public SchedulerRenderContinuation(CustoArticleUseCase useCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return useCase.launchEditor(null, null, this);
    }
}
