/*
 * Resume state for EllaLorViewModel.loadPhotoEditorData that also holds an editable slot, page
 * data, a photo and a double scale. Resuming saves the value, sets bit 31 of suspendFlags and
 * calls loadPhotoEditorData(this) on owner2.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto;
import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot;

public final class PhotoSlotContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public Object first;
    public PhotoSlot.Editable slot;
    public PageData state;
    /**
     * Despite its name this field is a CropArea; the view model that gets re-entered is owner2.
     */
    public CropArea owner;
    public CustoPhoto photo;
    public double scale;
    public Object result;
    public final EllaLorViewModel owner2;
    public int suspendFlags;

    public PhotoSlotContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner2 = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner2.loadPhotoEditorData(this);
    }
}
