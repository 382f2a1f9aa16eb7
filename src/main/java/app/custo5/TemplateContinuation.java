/*
 * Resume state for PageInfoFactory.buildLayoutResult, keeping the layout, the template, a font
 * style, codes, a color definition and numeric values while the call is suspended.
 */
package app.custo5;

import app.text.FontStyle;

import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition;
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TemplateContinuation extends ContinuationImpl {
    public final PageInfoFactory factory;
    public Object result;
    public int state;
    public ContentLayout layout;
    public CustoTemplate template;
    public FontStyle templateContent;
    public String productCode;
    public String templateName;
    public String languageCode;
    public ColorDefinition colorDefinition;
    public int index;
    /**
     * Holds a double, which is 0.0 until buildLayoutResult stores a value.
     */
    public double type;

    public TemplateContinuation(PageInfoFactory pageInfoFactory, Continuation continuation) {
        super(continuation);
        this.factory = pageInfoFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Five nulls followed by this continuation.
        return this.factory.buildLayoutResult(null, null, null, null, null, this);
    }
}
