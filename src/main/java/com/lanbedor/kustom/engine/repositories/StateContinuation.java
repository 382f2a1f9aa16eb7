/*
 * Resumes a suspended call to the static RoomHistoryStorage.restoreState: invokeSuspend keeps the
 * value it is resumed with in result, sets the top bit of label and calls restoreState again,
 * passing the repository explicitly along with a null argument and this continuation.
 */
package com.lanbedor.kustom.engine.repositories;

import app.coroutines.InterceptedContinuation;

import kotlin.coroutines.Continuation;

public final class StateContinuation extends InterceptedContinuation {
    public SerializedContentState state;

    public Object result;

    public final RoomHistoryStorage repository;

    public int label;

    public StateContinuation(RoomHistoryStorage repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= 0x80000000;
        return RoomHistoryStorage.restoreState(this.repository, null, this);
    }
}
