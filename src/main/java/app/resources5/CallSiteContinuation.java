/*
 * Holds the suspended state of one openGallery call on an ActivityRouter and, on resume, re-enters
 * that call with itself as the continuation.
 */
package app.resources5;

import app.navigation.ActivityRouter;
import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import android.app.Activity;
import launcher.ActivityLauncher;

public final class CallSiteContinuation extends InterceptedContinuation {
    public Activity activity;
    public ActivityLauncher stateHolder;
    public Object result;
    public int label;
    public final ActivityRouter repository;

    public CallSiteContinuation(ActivityRouter repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as being resumed.
        label |= Integer.MIN_VALUE;
        // All other arguments are null, false or 0; the call's return value, which may be the
        // suspension marker, passes back unchanged.
        Object openGallery = repository.openGallery(null, null, false, false, 0, null, false, false, null, null, null, this);
        return openGallery;
    }
}
