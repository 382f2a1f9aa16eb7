/*
 * Holds the page, template, content and YearMonth of a suspended
 * TemplateLayoutUseCase.applyLayoutForMonth call. Resumption passes null for three arguments and
 * 0L for the long, so the month and the other inputs come back only through these fields.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import j$.time.YearMonth;

public final class MonthPageContinuation extends InterceptedContinuation {
    public final TemplateLayoutUseCase owner;
    public ContentPage page;
    public CustoTemplate template;
    public CustoContent content;
    public YearMonth month;
    public Object result;
    /**
     * invokeSuspend leaves the low 31 bits alone, and only the sign bit changes.
     */
    public int stateBits;

    public MonthPageContinuation(TemplateLayoutUseCase templateLayoutUseCase, Continuation continuation2) {
        super(continuation2);
        this.owner = templateLayoutUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.applyLayoutForMonth(null, null, null, 0L, this);
    }
}
