/*
 * Resumption object for the activity's static dismiss. invokeSuspend saves the resume value in
 * result, sets the sign bit of label, and re-enters dismiss with the captured activity, null and
 * this object. Nothing here writes the activity slot or the Context slot.
 */
package app.scheduler;

import android.content.Context;
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity;

public final class SchedulerDismissContinuation extends ch.c_2 {
    public KustomSchedulerActivity L$0;
    public Context L$1;
    public Object result;
    public int label;
    public final KustomSchedulerActivity activity;

    public SchedulerDismissContinuation(KustomSchedulerActivity activity, ah.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return KustomSchedulerActivity.dismiss(activity, null, this);
    }
}
