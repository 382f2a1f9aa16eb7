/*
 * Saves the page, iterator, page source, uploader, content and two collections of a suspended
 * CustoPageCollector.fillPhotoSlots call. When resumed, it re-enters that method with four null
 * arguments and this continuation. Whatever the call had gathered must be in these fields before
 * it suspends, since nothing else is handed back.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.ContentPage;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import photos.ContentPageSource;

import java.util.Collection;
import java.util.Iterator;

public final class PageCollectContinuation extends InterceptedContinuation {
    public final CustoPageCollector owner;
    public ContentPage page;
    public Iterator iterator;
    public ContentPageSource source;
    public PhotoUploader loader;
    public CustoContent content;
    /**
     * Separate from items, so two collections are carried across each suspension.
     */
    public Collection results;
    public Collection items;
    public Object result;
    public int stateBits;

    public PageCollectContinuation(CustoPageCollector $this, Continuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.fillPhotoSlots(null, null, null, null, this);
    }
}
