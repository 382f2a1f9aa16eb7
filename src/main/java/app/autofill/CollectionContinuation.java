/*
 * Resumes PageAutofill.addMissingPages with 0 for its int argument, null for three others and
 * itself last. Its fields hold content, a template, an item collection with its iterator and a
 * boxed Integer count, which, unlike an int field, may be null.
 */
package app.autofill;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.Collection;
import java.util.Iterator;

public final class CollectionContinuation
        extends ch.c_2 {
    public CustoContent content;
    public CustoTemplate template;
    public Collection items;
    public Iterator iterator;
    public Integer count;
    public int flags;
    public Object result;
    public final PageAutofill owner;

    public CollectionContinuation(PageAutofill autofill, ah.e_2 continuation) {
        super(continuation);
        this.owner = autofill;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.addMissingPages(null, null,
                0, null, this);
    }
}
