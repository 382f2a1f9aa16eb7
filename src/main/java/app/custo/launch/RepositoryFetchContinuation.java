/*
 * Resume state for KustomizationInteractor.loadSelectedAddons, which takes only a continuation.
 * invokeSuspend stores the incoming value in result, marks label with Integer.MIN_VALUE and calls
 * loadSelectedAddons with this object.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryFetchContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final KustomizationInteractor repository;

    public RepositoryFetchContinuation(final KustomizationInteractor repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only the sign bit changes; the lower bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadSelectedAddons(this);
    }
}
