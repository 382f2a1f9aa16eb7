/*
 * Records where a suspended fetchPhotos call on a PhotoRepository stands; on resumption it stores
 * the result, sets the sign bit of state and calls fetchPhotos again, passing itself.
 */
package app.coroutine2;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation extends InterceptedContinuation {
    public int state;
    public Object result;
    public final PhotoRepository host;
    public PhotoRepository owner;

    public SuspendContinuation(PhotoRepository host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.host.fetchPhotos(null, 0, this);
    }
}
