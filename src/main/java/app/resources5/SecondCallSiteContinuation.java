/*
 * Holds the suspended state of one openAddons call on an ActivityRouter and, on resume, re-enters
 * that call with itself as the continuation.
 */
package app.resources5;

import app.navigation.ActivityRouter;
import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import launcher.ActivityLauncher;

public final class SecondCallSiteContinuation extends InterceptedContinuation {
    public ActivityLauncher stateHolder;
    public Object result;
    public int label;
    public final ActivityRouter activityRouter;

    public SecondCallSiteContinuation(ActivityRouter repository, Continuation continuation) {
        super(continuation);
        this.activityRouter = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the state machine as being resumed.
        label |= Integer.MIN_VALUE;
        // The three leading arguments are null; passing this gives the call access to label,
        // result and stateHolder, and its return value goes back unchanged.
        Object open__docs = activityRouter.openAddons(null, null, null, this);
        return open__docs;
    }
}
