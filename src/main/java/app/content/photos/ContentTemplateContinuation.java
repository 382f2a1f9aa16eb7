/*
 * Holds the template and content of a suspended TemplateLayoutUseCase.applyLayoutIfChanged call.
 * It resumes that method with five null arguments and this continuation, so these two fields are
 * its only saved inputs.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

public final class ContentTemplateContinuation extends InterceptedContinuation {
    public final TemplateLayoutUseCase owner;
    public CustoTemplate template;
    public CustoContent content;
    public Object result;
    /**
     * The marker set in invokeSuspend and any other bits share this one int, and the marker
     * occupies the sign bit alone.
     */
    public int stateBits;

    public ContentTemplateContinuation(TemplateLayoutUseCase templateLayoutUseCase, Continuation continuation2) {
        super(continuation2);
        this.owner = templateLayoutUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.applyLayoutIfChanged(null, null, null, null, null, this);
    }
}
