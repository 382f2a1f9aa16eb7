/*
 * Carries the page, template and content of a suspended
 * TemplateLayoutUseCase.applyCompatibleLayout call. It resumes by calling applyCompatibleLayout
 * with three nulls and this continuation.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

public final class PageContinuation extends InterceptedContinuation {
    public final TemplateLayoutUseCase owner;
    public ContentPage page;
    public CustoTemplate template;
    public CustoContent content;
    public Object result;
    public int stateBits;

    public PageContinuation(TemplateLayoutUseCase templateLayoutUseCase, Continuation continuation2) {
        super(continuation2);
        this.owner = templateLayoutUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        // The nulls fill every data parameter, so page, template and content must be in the fields
        // above when this runs.
        return owner.applyCompatibleLayout(null, null, null, this);
    }
}
