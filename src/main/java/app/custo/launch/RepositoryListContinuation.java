/*
 * Suspended state of KustomizationInteractor.addToCart, keeping repository across the pause.
 * invokeSuspend saves the resume value in result, sets the sign bit of label and calls addToCart
 * with this continuation as its only argument.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryListContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public final KustomizationInteractor owner;

    public RepositoryListContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.addToCart(this);
    }
}
