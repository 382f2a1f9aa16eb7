/*
 * Keeps an iterator, content, template and a second TemplateLayoutUseCase reference for a
 * suspended applyLayoutsToAllPages call on the owner. That method takes this continuation first
 * and two nulls after it.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.Iterator;

public final class PageIterationContinuation extends InterceptedContinuation {
    public final TemplateLayoutUseCase owner;
    /**
     * An Iterator keeps its position, so the resumed call continues from the element it reached
     * rather than from the start.
     */
    public Iterator iterator;
    public CustoContent content;
    public CustoTemplate template;
    public TemplateLayoutUseCase loader;
    public Object result;
    public int stateBits;

    public PageIterationContinuation(TemplateLayoutUseCase $this, Continuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.applyLayoutsToAllPages(this, null, null);
    }
}
