/*
 * Resume state for EllaLorViewModel.buildPhotoOption, holding a photo and a PhotoFilter in public
 * fields.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import app.resources10.PhotoFilter;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto;

public final class SavePhotoContinuation extends BaseContinuation {
    public CustoPhoto photo;
    public PhotoFilter uploader;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public SavePhotoContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        // Both leading arguments are null on re-entry. The call runs after result is stored and
        // bit 31 is set, and its return value is returned as is.
        return this.owner.buildPhotoOption(null, null, this);
    }
}
