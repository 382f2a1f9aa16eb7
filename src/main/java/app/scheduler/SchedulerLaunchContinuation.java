/*
 * Resumption object for the activity's static launch. invokeSuspend records the resume value in
 * result, sets the sign bit of label, and re-enters launch with the captured activity, two nulls
 * and this object. Nothing in this class writes the two activity-typed slots.
 */
package app.scheduler;

import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity;

public final class SchedulerLaunchContinuation extends ch.c_2 {
    public KustomSchedulerActivity L$0;
    public KustomSchedulerActivity L$1;
    public Object result;
    public int label;
    public final KustomSchedulerActivity activity;

    public SchedulerLaunchContinuation(KustomSchedulerActivity activity, ah.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return KustomSchedulerActivity.launch(activity, null, null, this);
    }
}
