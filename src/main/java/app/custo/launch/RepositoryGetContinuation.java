/*
 * Resume state for KustomizationInteractor.loadTrackingArticle. invokeSuspend puts the incoming
 * value in result, sets the sign bit of label so the lower bits keep the resume point, and calls
 * loadTrackingArticle with this object.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryGetContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public final KustomizationInteractor repository;

    public RepositoryGetContinuation(final KustomizationInteractor repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadTrackingArticle(this);
    }
}
