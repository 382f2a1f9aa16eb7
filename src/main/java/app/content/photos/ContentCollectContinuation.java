/*
 * Holds what a suspended PageLayoutApplier.refillPhotoSlots call was working with: content, pages,
 * items, an iterator, a page source and an uploader. When resumed, it hands control back to that
 * method.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import photos.ContentPageSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ContentCollectContinuation extends InterceptedContinuation {
    public final PageLayoutApplier owner;
    public CustoContent content;
    public List pages;
    public Collection items;
    public Iterator iterator;
    public ContentPageSource source;
    public PhotoUploader loader;
    public Object result;
    /**
     * OR with Integer.MIN_VALUE sets only the sign bit, so a stateBits of 3 becomes -2147483645
     * and the low 31 bits keep their value.
     */
    public int stateBits;

    public ContentCollectContinuation(PageLayoutApplier photoSlotFitter, Continuation continuation2) {
        super(continuation2);
        this.owner = photoSlotFitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return owner.refillPhotoSlots(null, null, null, null, null, this);
    }
}
