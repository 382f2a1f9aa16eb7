/*
 * Keeps the paused state of KustomizationInteractor.handleLaunchParams: repository and
 * launchParams are saved across suspension, and result takes the value it resumes with.
 * invokeSuspend records that value, sets the sign bit of label without touching its lower bits,
 * and calls handleLaunchParams again with this object.
 */
package app.custo.launch;

import com.lanbedor.kustom.base.LaunchParams;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class RepositoryLaunchContinuation extends InterceptedContinuation {
    public Object result;
    public int label;
    public KustomizationInteractor repository;
    public LaunchParams launchParams;
    public final KustomizationInteractor owner;

    public RepositoryLaunchContinuation(final KustomizationInteractor owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleLaunchParams(null, this);
    }
}
