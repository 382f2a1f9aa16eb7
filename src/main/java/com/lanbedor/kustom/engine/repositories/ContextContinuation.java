/*
 * Resumes a suspended call to the static RoomHistoryStorage.createInitialState: invokeSuspend
 * keeps the resumed value in result, sets the top bit of label, and calls createInitialState again
 * with the repository, four null arguments and this continuation.
 */
package com.lanbedor.kustom.engine.repositories;

import scope.CoroutineContextHolder;

import android.content.Context;

import app.coroutines.InterceptedContinuation;

import kotlin.coroutines.Continuation;

public final class ContextContinuation extends InterceptedContinuation {
    public Context context;

    public CoroutineContextHolder scope;

    public Object previousResult;

    public String key;

    public final RoomHistoryStorage repository;

    public Object result;

    public int label;

    public ContextContinuation(RoomHistoryStorage repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // result is stored before the call below, so the re-entered method can read the resumed
        // value from this object.
        this.result = result;
        // Flags the call as a resumption of this continuation.
        this.label |= 0x80000000;
        return RoomHistoryStorage.createInitialState(this.repository, null, null, null, null, this);
    }
}
