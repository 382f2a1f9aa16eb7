/*
 * Keeps the paused state of KustomizationInteractor.save, with repository saved across suspension.
 * invokeSuspend stores the resume value in result, sets the sign bit of label and calls save again
 * with this continuation, so an InternalException from save propagates out of the resume.
 */
package app.custo.launch;

import com.lanbedor.shared.error.exception.InternalException;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositorySaveContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public final KustomizationInteractor owner;

    public RepositorySaveContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) throws InternalException {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(this);
    }
}
