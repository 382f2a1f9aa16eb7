/*
 * Carries PagesOrganizationViewModel.loadPages across suspensions. invokeSuspend stores the
 * delivered value in result, sets the sign bit of suspendFlags and calls the static loadPages with
 * owner and this object. content, collection, iterator, loader and pending hold values that
 * loadPages needs again after it resumes.
 */
package app.custo;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;

import java.util.Collection;
import java.util.Iterator;

public final class LoadContinuation extends InterceptedContinuation {
    public Object result;
    public int suspendFlags;

    public final PagesOrganizationViewModel owner;

    public LoadContinuation(PagesOrganizationViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        result = r;
        suspendFlags |= Integer.MIN_VALUE;
        return PagesOrganizationViewModel.loadPages(owner, this);
    }

    public CustoContent content;

    public Collection collection;

    public Iterator iterator;

    public PagesOrganizationViewModel loader;

    public Collection pending;
}
