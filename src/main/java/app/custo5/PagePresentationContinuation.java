/*
 * Keeps the state of buildPageSummary, including orientation, size overrides, menu data and the
 * presentation, so PageInfoFactory can resume that call after a suspension.
 */
package app.custo5;

import app.page.EditionMenuData;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PagePresentationContinuation extends ContinuationImpl {
    public final PageInfoFactory factory;
    public Object result;
    public int state;
    public boolean isPortrait;
    public Object numberRaw;
    public int width;
    public Object widthOverride;
    public Object heightOverride;
    public ContentPage page;
    public String layoutName;
    public String ready;
    public int orientation;
    public Object imageSize;
    /**
     * Boxed Integer, so unlike the int width and height it can hold null.
     */
    public Integer number;
    public int height;
    public EditionMenuData menuData;
    public PresentationDefinition presentation;

    public PagePresentationContinuation(PageInfoFactory pageInfoFactory, Continuation continuation) {
        super(continuation);
        this.factory = pageInfoFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Twenty-one arguments, all null, 0 or false except the final continuation.
        return this.factory.buildPageSummary(null, null, null, 0, null, 0, null, null, 0, null, null, null, null, null, null, null, null, null, null, false, this);
    }
}
