/*
 * Resumption object for the activity's check. invokeSuspend stores the resume value in result,
 * sets the sign bit of label, then calls check on the captured activity with this object, so check
 * can read result and label from it.
 */
package app.scheduler;

import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity;

public final class SchedulerCheckContinuation extends ch.c_2 {
    public KustomSchedulerActivity L$0;
    public Object result;
    public int label;
    public final KustomSchedulerActivity activity;

    public SchedulerCheckContinuation(KustomSchedulerActivity activity, ah.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        Bi.l_2 regex = KustomSchedulerActivity.ALBUM_PATTERN;
        return activity.check(this);
    }
}
