/*
 * Saved state for PageContentBuilder.createPageContent, which needs more fields than most of these
 * holders: lists, an iterator, a locale, a layout and flags. invokeSuspend stores the resumed
 * value, marks the label, and calls createPageContent again with this object as its last argument.
 */
package app.custo5;

import app.collections.ImmutableList;

import com.lanbedor.kustom.base.model.ContentLocale;
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import photos.ContentPageSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LocaleContinuation extends ContinuationImpl {
    public final PageContentBuilder builder;
    public Object result;
    public int state;
    /**
     * A second PageContentBuilder reference besides builder; the constructor sets only builder, so
     * receiver starts null.
     */
    public PageContentBuilder receiver;
    public List frames;
    public Collection destination;
    public Iterator iterator;
    public Collection arrayList;
    public List background;
    public List items;
    public String text;
    public ContentLocale localeCode;
    public String textType;
    public String layoutName;
    public boolean isText;
    public ContentLayout layout;
    public int count;
    public ImmutableList elements;
    public ImmutableList image;
    public ContentPageSource cell;

    public LocaleContinuation(PageContentBuilder pageContentBuilder, Continuation continuation) {
        super(continuation);
        this.builder = pageContentBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Of the fourteen arguments only the last carries data; the others are null, 0 or false.
        return this.builder.createPageContent(null, null, 0, null, null, null, false, null, null, null, null, false, false, this);
    }
}
