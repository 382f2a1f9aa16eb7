/*
 * A coroutine lambda of two arguments that clears one Cache. invoke binds a fresh copy, carrying
 * the same cache, to the given continuation through create and runs its body with Unit; with no
 * suspension point the body finishes within that call.
 */
package app.state2;

import app.cache.Cache;

import kotlin.Unit;

import app.coroutines.LambdaImpl;

import app.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import lifecycle.ComposeHelpers;

public final class ClearCacheCoroutine extends LambdaImpl implements Function2 {
    public final Cache cache;

    public ClearCacheCoroutine(Cache cache, Continuation continuation2) {
        super(2, continuation2);
        this.cache = cache;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ClearCacheCoroutine(this.cache, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearCacheCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before clear, so a throw here leaves the cache untouched.
        ComposeHelpers.throwIfFailure(obj);
        this.cache.clear();
        return Unit.INSTANCE;
    }
}
