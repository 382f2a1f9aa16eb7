/*
 * Holds the suspended state of KustomizationInteractor.updateArticleProduct, saving repository
 * across the pause. invokeSuspend stores the value it resumes with in result, sets the top bit of
 * label and calls updateArticleProduct with this continuation.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryRefreshContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public final KustomizationInteractor owner;

    public RepositoryRefreshContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateArticleProduct(this);
    }
}
