/*
 * Resumption object for the activity's static update. invokeSuspend stores the resume value in
 * result, sets the sign bit of label, and re-enters update with the captured activity, null and
 * this object. The Object slot and the two PhotoSelectionState slots are not written in this
 * class.
 */
package app.scheduler;

import app.custo2.PhotoSelectionState;
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity;

public final class ActivityUpdateContinuation extends ch.c_2 {
    public Object L$0;
    public PhotoSelectionState L$1;
    public PhotoSelectionState L$2;
    public Object result;
    public int label;
    public final KustomSchedulerActivity activity;

    public ActivityUpdateContinuation(KustomSchedulerActivity activity, ah.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        Object outcome = KustomSchedulerActivity.update(activity, null, this);
        return outcome;
    }
}
