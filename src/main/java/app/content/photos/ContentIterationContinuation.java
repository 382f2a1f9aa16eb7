/*
 * Saves the loop values of a suspended TemplateLayoutUseCase.fillPhotoSlotsAndRemoveUnused call.
 * These are the page list, an iterator over layouts and another over items, the collections being
 * built, the page source, the uploader and the content. Resuming stores the incoming value and
 * calls that method again.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import photos.ContentPageSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ContentIterationContinuation extends InterceptedContinuation {
    public final TemplateLayoutUseCase owner;
    public List pages;
    public Iterator layoutIterator;
    public Collection layouts;
    public Collection items;
    public Iterator iterator;
    public ContentPageSource source;
    public Collection results;
    public PhotoUploader loader;
    public CustoContent content;
    public Object result;
    public int stateBits;

    public ContentIterationContinuation(TemplateLayoutUseCase $this, Continuation completion) {
        super(completion);
        this.owner = $this;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        // Only this continuation is a real argument, and the four nulls mean the loop state must
        // already sit in the fields above.
        return owner.fillPhotoSlotsAndRemoveUnused(null, null, null, null, this);
    }
}
