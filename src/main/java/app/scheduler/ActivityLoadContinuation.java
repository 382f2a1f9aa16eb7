/*
 * Resumption object for the activity's static load. invokeSuspend saves the resume value in
 * result, sets the sign bit of label, and re-enters load with the captured activity and this
 * object. Nothing here writes the L$0 and L$1 slots.
 */
package app.scheduler;

import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity;

public final class ActivityLoadContinuation extends ch.c_2 {
    public KustomSchedulerActivity L$0;
    public CustoArticleUseCase L$1;
    public Object result;
    public int label;
    public final KustomSchedulerActivity activity;

    public ActivityLoadContinuation(KustomSchedulerActivity activity, ah.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return KustomSchedulerActivity.load(activity, this);
    }
}
