/*
 * Resumes a suspended RoomHistoryStorage.deleteState call: invokeSuspend stores the value it is
 * resumed with in result, sets the top bit of label, and calls deleteState on the same repository
 * again with null arguments and this continuation.
 */
package com.lanbedor.kustom.engine.repositories;

import app.coroutines.InterceptedContinuation;

import kotlin.coroutines.Continuation;

public final class RepositoryContinuation extends InterceptedContinuation {
    public String key;

    public final RoomHistoryStorage repository;

    public Object result;

    public int label;

    public RepositoryContinuation(RoomHistoryStorage repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= 0x80000000;
        return this.repository.deleteState(null, null, this);
    }
}
