/*
 * Two-argument coroutine block whose only work is calling a() on the j_2 it was built with. invoke
 * builds a fresh instance through create and runs it immediately, and d_2.e0 is applied to the
 * incoming result before the call.
 */
package editor.state;

import Gi.E_2;

import Wg.x_2;

import kotlin.coroutines.Continuation;

import bh.a_2;

import app.coroutines.i_2;

import jh.n_2;

import o0.j_2;

import lifecycle.d_2;

public final class StoreRefreshTask extends i_2 implements n_2 {

    public final j_2 store;

    public StoreRefreshTask(j_2 stateStore, Continuation continuation) {
        store = stateStore;
        super(2, continuation);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation) {
        return new StoreRefreshTask(store, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        StoreRefreshTask storeRefreshTask = (StoreRefreshTask) create((E_2) obj, (Continuation) obj2);
        x_2 unit1 = x_2.a;
        // The result of invokeSuspend is discarded and the shared unit value x_2.a is returned
        // instead.
        storeRefreshTask.invokeSuspend(unit1);
        return unit1;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d_2.e0(obj);
        store.a();
        return x_2.a;
    }
}
