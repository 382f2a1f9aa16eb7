/*
 * Resume state for EllaLorViewModel.getOptions, holding a photo, a flag and three ints beside the
 * resume value.
 */
package app.ellalor;

import app.coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto;

public final class PhotoContinuation extends BaseContinuation {
    public EllaLorViewModel editor;
    public CustoPhoto photo;
    public boolean flag;
    public int index;
    public int count;
    public int total;
    public Object result;
    public int suspendFlags;
    public final EllaLorViewModel owner;

    public PhotoContinuation(EllaLorViewModel ellaLorViewModel, Continuation completion) {
        super(completion);
        this.owner = ellaLorViewModel;
    }

    @Override // app.coroutines.BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.suspendFlags |= Integer.MIN_VALUE;
        // Called only after result is stored and bit 31 of suspendFlags is set; the value
        // getOptions returns is returned unchanged.
        return this.owner.getOptions(this);
    }
}
