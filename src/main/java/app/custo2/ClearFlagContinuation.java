/*
 * Coroutine body that writes Boolean.FALSE into the held state object when run, then returns.
 * create copies the state reference onto a new continuation, and invoke builds that copy and runs
 * its invokeSuspend.
 */
package app.custo2;

import Y.S;

public final class ClearFlagContinuation extends ch.i_2 implements jh.n_2 {
    public final S state;

    public ClearFlagContinuation(S state, ah.e_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final ah.e_2 create(Object obj, ah.e_2 continuation) {
        return new ClearFlagContinuation(this.state, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearFlagContinuation) create((Gi.E_2) coroutineScope, (ah.e_2) continuation)).invokeSuspend(Wg.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bh.a_2 coroutineSuspended = bh.a_2.COROUTINE_SUSPENDED;
        z8.d_2.e0(obj);
        float defaultWidth = PhotosSelectionKt.defaultWidth;
        // The write is unconditional, so running the body again leaves the value false.
        this.state.setValue(Boolean.FALSE);
        return Wg.x_2.a;
    }
}
