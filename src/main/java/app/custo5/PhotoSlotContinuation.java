/*
 * Resume state for PhotoSlotBuilder.buildPhotoElement, saving a list and a PhotoSlot between
 * suspensions.
 */
package app.custo5;

import com.lanbedor.kustom.engine.model.dataholders.PhotoSlot;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class PhotoSlotContinuation extends ContinuationImpl {
    public final PhotoSlotBuilder builder;
    public Object result;
    public int state;
    public List list;
    public PhotoSlot photo;

    public PhotoSlotContinuation(PhotoSlotBuilder photoSlotBuilder, Continuation continuation) {
        super(continuation);
        this.builder = photoSlotBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        // Passes eleven empty values (nulls, 0 and false) and then this continuation as the
        // twelfth argument.
        return this.builder.buildPhotoElement(null, null, null, null, 0, false, null, null, null, null, null, this);
    }
}
