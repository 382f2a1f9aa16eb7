/*
 * Holds the state of a suspended PhotoPlacer.placePhoto call. This includes content, template, the
 * page list and current page, layouts, a spec, two collections, an index, an iterator, and the
 * current layout, photo and slot. Most fields are typed Object, so readers must cast them back.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PageLoadContinuation extends InterceptedContinuation {
    public final PhotoPlacer owner;
    public Object content;
    public Object template;
    public List pages;
    public ContentPage page;
    public List layouts;
    public Object spec;
    public Collection results;
    public int index;
    public Collection items;
    public Object layout;
    public Iterator iterator;
    public Object photo;
    public Object slot;
    public Object result;
    public int stateBits;

    public PageLoadContinuation(PhotoPlacer photoPlacer, Continuation completion) {
        super(completion);
        this.owner = photoPlacer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        // Six nulls and this continuation are passed, so placePhoto gets its working values only
        // from the fields above.
        return owner.placePhoto(null, null, null, null, null, null, this);
    }
}
