/*
 * Resumes PageAutofill.pickDefaultLayouts with this object as the first argument and null for the
 * other two. Content, template and an untyped data field are public on the object, so that call
 * can keep them across suspensions.
 */
package app.autofill;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

public final class TemplateContinuation
        extends ch.c_2 {
    public CustoContent content;
    public CustoTemplate template;
    public Object data;
    public int flags;
    public Object result;
    public final PageAutofill owner;

    public TemplateContinuation(PageAutofill autofill, ah.e_2 continuation) {
        super(continuation);
        this.owner = autofill;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.pickDefaultLayouts(this, null,
                null);
    }
}
