/*
 * Stores a replaceExisting flag, uploader, editable photo slot, PhotoItem session and content for
 * a suspended SlotPhotoUploader.uploadToSlot call. When resumed, it re-enters that method.
 */
package app.content.photos;

import app.coroutines.InterceptedContinuation;
import app.photo3.PhotoItem;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoContent;
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot;

public final class PhotoSlotContinuation extends InterceptedContinuation {
    public final SlotPhotoUploader owner;
    public boolean replaceExisting;
    public Object result;
    public int stateBits;
    public PhotoUploader loader;
    public PhotoSlot.Editable editor;
    public PhotoItem session;
    public CustoContent content;

    public PhotoSlotContinuation(SlotPhotoUploader photoSlotFiller, Continuation continuation2) {
        super(continuation2);
        this.owner = photoSlotFiller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as a resumption of this continuation
        this.stateBits |= Integer.MIN_VALUE;
        // The literal false does not carry the saved replaceExisting, so that value survives only
        // in its field.
        return owner.uploadToSlot(null, null, null, null, null, false, null, this);
    }
}
