/*
 * Saved state for PhotoSlotBuilder.collectPhotos, covering id lists, an iterator, collections and
 * a current PlaceHolder. invokeSuspend re-enters collectPhotos with this object.
 */
package app.custo5;

import app.page.PlaceHolder;
import app.photo3.PhotoItem;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import photos.ContentPageSource;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SlotsContinuation extends ContinuationImpl {
    public final PhotoSlotBuilder builder;
    public Object result;
    public int state;
    public PhotoItem paletteObject;
    public List constants;
    /**
     * The only generically typed list here; its elements are typed Object.
     */
    public List<Object> items;
    public List otherIds;
    public Iterator iterator;
    public PlaceHolder item;
    public String otherId;
    public boolean isOther;
    public Collection arrayList;
    public Collection payload;
    public String value;
    public ContentPageSource source;
    public int index;

    public SlotsContinuation(PhotoSlotBuilder photoSlotBuilder, Continuation continuation) {
        super(continuation);
        this.builder = photoSlotBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Fourteen arguments, of which only the last, this continuation, is non-empty.
        return this.builder.collectPhotos(null, null, null, null, 0, null, false, null, null, null, null, false, null, this);
    }
}
