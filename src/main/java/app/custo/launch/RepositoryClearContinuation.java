/*
 * Carries the state of KustomizationInteractor.clear across a suspension. invokeSuspend saves the
 * resume value in result, sets the top bit of label and calls clear again, passing this
 * continuation as its last argument.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryClearContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final KustomizationInteractor repository;

    public RepositoryClearContinuation(final KustomizationInteractor repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.clear(null, this);
    }
}
