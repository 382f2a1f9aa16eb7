/*
 * Resume state for KustomizationInteractor.load. invokeSuspend puts the resume value in result,
 * ORs Integer.MIN_VALUE into label so the resume point in the lower bits is kept, and calls load
 * with this continuation.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryLoadContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final KustomizationInteractor repository;

    public RepositoryLoadContinuation(final KustomizationInteractor repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.load(this);
    }
}
