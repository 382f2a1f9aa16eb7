/*
 * Carries PagesOrganizationViewModel.handle across suspensions. invokeSuspend stores the delivered
 * value in result, sets the sign bit of suspendFlags and re-enters handle with this object.
 * handler keeps a CustoStore from one resumption to the next.
 */
package app.custo;

import app.coroutines.InterceptedContinuation;
import app.custo.store.CustoStore;
import kotlin.coroutines.Continuation;

public final class HandleContinuation extends InterceptedContinuation {
    public Object result;
    public int suspendFlags;

    public final PagesOrganizationViewModel owner;

    public HandleContinuation(PagesOrganizationViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        result = r;
        suspendFlags |= Integer.MIN_VALUE;
        return owner.handle(this);
    }

    public CustoStore handler;
}
