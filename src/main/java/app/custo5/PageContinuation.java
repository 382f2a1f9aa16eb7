/*
 * Resume state for PageInfoFactory.buildPageCollection. Its Object-typed fields and its typed
 * page, source and view fields keep the call's values between suspensions.
 */
package app.custo5;

import app.page.PageViewData;

import com.lanbedor.kustom.engine.model.dataholders.ContentPage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import photos.ContentPageSource;

import java.util.List;

public final class PageContinuation extends ContinuationImpl {
    public final PageInfoFactory factory;
    public Object result;
    /**
     * Label of the suspended step; invokeSuspend sets bit 31 before re-entry.
     */
    public int state;
    public Object category;
    public Object pageData;
    public Object item;
    public Object background;
    public Object pageIndex;
    public Object frames;
    public Object photo;
    public Object totalPages;
    public String text;
    public boolean imageContent;
    public ContentPage page;
    public List pages;
    public List slots;
    public ContentPageSource source;
    public PageViewData firstView;
    public PageViewData secondView;
    public String name;
    public int index;
    public int count;

    public PageContinuation(PageInfoFactory pageInfoFactory, Continuation continuation) {
        super(continuation);
        this.factory = pageInfoFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Seventeen arguments, sixteen of them null, false or 0, followed by this object.
        return this.factory.buildPageCollection(null, null, null, null, false, 0, null, null, null, null, null, 0, null, null, null, null, this);
    }
}
