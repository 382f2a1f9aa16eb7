/*
 * Carries PagesOrganizationViewModel.persistContent across suspensions. invokeSuspend stores the
 * delivered value, sets the sign bit of suspendFlags and re-enters persistContent with this
 * object. saver keeps a view model reference between resumptions.
 */
package app.custo;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

public final class SaveContinuation extends InterceptedContinuation {
    public Object result;
    public int suspendFlags;

    public final PagesOrganizationViewModel owner;

    public SaveContinuation(PagesOrganizationViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        result = r;
        suspendFlags |= Integer.MIN_VALUE;
        return owner.persistContent(this);
    }

    public PagesOrganizationViewModel saver;
}
