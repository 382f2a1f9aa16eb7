/*
 * Resumption object for the activity's render. invokeSuspend saves the resume value in result,
 * sets the sign bit of label, and calls render on the captured activity with null as the first
 * argument and this object as the last. Nothing here writes the slots.
 */
package app.scheduler;

import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity;

public final class ActivityRenderContinuation extends ch.c_2 {
    public KustomSchedulerActivity L$0;
    public CustoArticleUseCase L$1;
    public Object result;
    public int label;
    public final KustomSchedulerActivity activity;

    public ActivityRenderContinuation(KustomSchedulerActivity activity, ah.e_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        Bi.l_2 regex = KustomSchedulerActivity.ALBUM_PATTERN;
        return activity.render(null, this);
    }
}
