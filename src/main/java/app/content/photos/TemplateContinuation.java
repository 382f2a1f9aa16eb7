/*
 * Keeps the template and a spec of a suspended TemplateLayoutUseCase.applyTextLayoutIfChanged
 * call. It resumes that call with five null arguments and this continuation.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

public final class TemplateContinuation extends InterceptedContinuation {
    public final TemplateLayoutUseCase owner;
    public CustoTemplate template;
    /**
     * Typed Object, so whoever reads it back must cast it to the type the call uses.
     */
    public Object spec;
    public Object result;
    public int stateBits;

    public TemplateContinuation(TemplateLayoutUseCase templateLayoutUseCase, Continuation continuation2) {
        super(continuation2);
        this.owner = templateLayoutUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.applyTextLayoutIfChanged(null, null, null, null, null, this);
    }
}
