/*
 * Holds the suspended state of KustomizationInteractor.isProductOptionSelected, saving repository,
 * categoryKey and subcategoryKey across the pause. invokeSuspend stores the resume value in
 * result, sets the top bit of label and calls isProductOptionSelected again with this
 * continuation.
 */
package app.custo.launch;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryKeyContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public String categoryKey;
    public String subcategoryKey;
    public final KustomizationInteractor owner;

    public RepositoryKeyContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isProductOptionSelected(null, null, this);
    }
}
