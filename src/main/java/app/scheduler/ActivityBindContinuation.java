/*
 * Resumption object for the scheduler activity's static bind. invokeSuspend records the resume
 * value in result, sets the sign bit of label, and calls bind again with the same activity and
 * this object. Nothing in this class writes the L$0 slot.
 */
package app.scheduler;

import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity;

public final class ActivityBindContinuation extends ch.c_2 {
    public KustomSchedulerActivity L$0;
    public Object result;
    public int label;
    public final KustomSchedulerActivity activity;

    public ActivityBindContinuation(KustomSchedulerActivity activity, ah.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return KustomSchedulerActivity.bind(activity, this);
    }
}
