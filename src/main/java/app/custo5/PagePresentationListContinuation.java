/*
 * Resume state for PageInfoFactory.buildFacingPages. It holds left and right PageViewData, sizes,
 * layouts and page content across suspensions, and invokeSuspend sends the resumed value back
 * through this object.
 */
package app.custo5;

import app.page.PageViewData;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.PresentationDefinition;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import photos.ContentPageSource;

import java.util.List;

public final class PagePresentationListContinuation extends ContinuationImpl {
    public final PageInfoFactory factory;
    public Object result;
    public int state;
    public String tail;
    /**
     * Declared as Object, so it can keep a value of any type, and a reader must cast it.
     */
    public Object text;
    public ContentPageSource slotCount;
    public String icon;
    public List photos;
    public int totalPages;
    public Object photo;
    public Object frames;
    public Object pageContent;
    public List frame;
    public List layouts;
    public PresentationDefinition background;
    public ContentPage image;
    public String layoutName;
    public int pageIndex;
    public Object layoutConfigs;
    public Object template;
    public String slot;
    public Object subtitle;
    public Object overlays;
    public PageViewData leftView;
    public PageViewData rightView;
    /**
     * Plain ints that default to 0 until buildFacingPages stores values in them.
     */
    public int width;
    public int height;

    public PagePresentationListContinuation(PageInfoFactory pageInfoFactory, Continuation continuation) {
        super(continuation);
        this.factory = pageInfoFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Twenty-one arguments: twenty null or 0 values, then this continuation.
        return this.factory.buildFacingPages(null, null, null, null, null, 0, 0, null, null, 0, null, null, null, null, null, null, null, null, null, null, this);
    }
}
