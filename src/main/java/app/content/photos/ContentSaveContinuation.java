/*
 * Stores the working state of a suspended PhotoSlotFiller.fillPhotoSlots call. This covers the
 * template, pages, a spec, two collections, a PhotoItem session, the uploader, the content, an
 * iterator, a value, a name and a loop index. Resumption re-enters fillPhotoSlots with six null
 * arguments and this continuation.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import app.photo3.PhotoItem;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ContentSaveContinuation extends InterceptedContinuation {
    public final PhotoSlotFiller owner;
    public CustoTemplate template;
    public List pages;
    public Object spec;
    public Collection results;
    public Collection items;
    public PhotoItem session;
    public PhotoUploader loader;
    public CustoContent content;
    public Iterator iterator;
    public Object value;
    public String name;
    public Object result;
    public int stateBits;
    /**
     * Kept apart from stateBits, so a loop position and the state marker can each be saved without
     * touching the other.
     */
    public int index;

    public ContentSaveContinuation(PhotoSlotFiller photoSlotFiller, Continuation continuation2) {
        super(continuation2);
        this.owner = photoSlotFiller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.fillPhotoSlots(null, null, null, null, null, null, this);
    }
}
