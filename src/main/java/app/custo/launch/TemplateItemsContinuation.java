/*
 * Keeps the paused state of KustomizationInteractor.updateSelectedAddons, saving repository and
 * the items list across suspension. invokeSuspend records the resume value in result, flags label
 * with Integer.MIN_VALUE and calls updateSelectedAddons again with this continuation.
 */
package app.custo.launch;

import java.util.List;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class TemplateItemsContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public List items;
    public final KustomizationInteractor owner;

    public TemplateItemsContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateSelectedAddons(null, this);
    }
}
