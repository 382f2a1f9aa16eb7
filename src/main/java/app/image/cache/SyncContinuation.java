/*
 * Holds the suspended state of SyncRepository.sync between resumptions: a saved repository and id,
 * the last result and a state int. Resuming stores the result, sets the sign bit of state and
 * re-enters sync with null arguments and this object.
 */
package app.image.cache;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import sync.SyncRepository;

public final class SyncContinuation extends InterceptedContinuation {
    public SyncRepository savedRepository;
    public String savedId;
    public Object result;
    public int state;
    public final SyncRepository outer;

    public SyncContinuation(SyncRepository syncRepository, Continuation continuation2) {
        super(continuation2);
        this.outer = syncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outer.sync(null, null, null, null, null, null, this);
    }
}
