/*
 * Keeps the paused state of KustomizationInteractor.switchProduct: repository and the chosen
 * Option item survive the suspension, and result receives the resume value. invokeSuspend stores
 * that value, flags label with its sign bit and calls switchProduct again with this continuation.
 */
package app.custo.launch;

import kustom.option.model.Option;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryItemContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public Option item;
    public final KustomizationInteractor owner;

    public RepositoryItemContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.switchProduct(null, 0, this);
    }
}
