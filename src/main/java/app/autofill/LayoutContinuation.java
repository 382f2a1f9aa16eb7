/*
 * Resumes PageAutofill.findRotatedLayout with three null arguments and itself last. Its single
 * ContentLayout field stays on the object while that call is suspended.
 */
package app.autofill;

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;

public final class LayoutContinuation
        extends ch.c_2 {
    public ContentLayout layout;
    public int flags;
    public Object result;
    public final PageAutofill owner;

    public LayoutContinuation(PageAutofill autofill, ah.e_2 continuation) {
        super(continuation);
        this.owner = autofill;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.findRotatedLayout(null,
                null, null, this);
    }
}
