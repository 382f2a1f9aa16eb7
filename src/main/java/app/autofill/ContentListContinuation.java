/*
 * Resumes PageAutofill.fillPagesWithPhotos with four null arguments and itself last, after
 * recording the resume value and the resume flag. Content, layouts, template and an iterator are
 * public fields that remain here while that method is suspended.
 */
package app.autofill;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.Iterator;
import java.util.List;

public final class ContentListContinuation
        extends ch.c_2 {
    public CustoContent content;
    public List layouts;
    public CustoTemplate template;
    public Iterator iterator;
    public int flags;
    public Object result;
    public final PageAutofill owner;

    public ContentListContinuation(PageAutofill autofill, ah.e_2 continuation) {
        super(continuation);
        this.owner = autofill;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.fillPagesWithPhotos(null, null,
                null, null, this);
    }
}
