/*
 * Resumes PageAutofill.applyCompatibleLayout with 0 for its int argument, null for four others and
 * this object last. Its fields cover a template, a page, content, a page list and an index, which
 * stay here between suspensions of that call.
 */
package app.autofill;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.List;

public final class ContentPageContinuation
        extends ch.c_2 {
    public CustoTemplate template;
    public ContentPage page;
    public CustoContent content;
    public List pages;
    public int index;
    public int flags;
    public Object result;
    public final PageAutofill owner;

    public ContentPageContinuation(PageAutofill autofill,
                                   ah.e_2 continuation) {
        super(continuation);
        this.owner = autofill;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.applyCompatibleLayout(null, null,
                null, 0, null, this);
    }
}
