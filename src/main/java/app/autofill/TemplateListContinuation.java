/*
 * Resumes PageAutofill.extractPhotoDensities, passing itself first and two nulls after it. The
 * template, content and ArrayList items fields remain on this object between suspensions, and
 * result is set before the call so the re-entered method sees it.
 */
package app.autofill;

import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.ArrayList;

public final class TemplateListContinuation
        extends ch.c_2 {

    public CustoTemplate template;
    public CustoContent content;
    public ArrayList items;
    public int flags;
    public Object result;
    public final PageAutofill owner;

    public TemplateListContinuation(PageAutofill autofill, ah.e_2 continuation) {
        super(continuation);
        this.owner = autofill;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Marks the call as resumed.
        this.flags |= Integer.MIN_VALUE;
        return owner.extractPhotoDensities(this, null,
                null);
    }
}
