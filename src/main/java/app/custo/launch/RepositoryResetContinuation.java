/*
 * Suspended state of KustomizationInteractor.updateArticleAddons, keeping repository across the
 * pause. invokeSuspend saves the resume value in result, marks label with its sign bit and calls
 * updateArticleAddons with this object as its only argument.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryResetContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public final KustomizationInteractor owner;

    public RepositoryResetContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateArticleAddons(this);
    }
}
