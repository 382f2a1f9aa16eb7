/*
 * Keeps the paused state of KustomizationInteractor.refreshPhoto between suspension points:
 * productId is saved across the pause, and result takes the value the coroutine resumes with.
 * invokeSuspend records that value, flags label and calls refreshPhoto again with this object, so
 * either photo exception declared here can surface from the resume.
 */
package app.custo.launch;

import com.lanbedor.kustom.base.NotRefreshablePhotoException;
import com.lanbedor.kustom.base.UnrefreshablePhotoException;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class PhotoRefreshContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public String productId;
    public final KustomizationInteractor owner;

    public PhotoRefreshContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws NotRefreshablePhotoException, UnrefreshablePhotoException {
        this.result = result;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the lower bits that record
        // where to resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshPhoto(null, null, null, this);
    }
}
