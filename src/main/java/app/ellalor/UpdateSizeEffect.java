/*
 * Coroutine body that copies a PhotoSize and a width and height into Compose state in one pass. A
 * run writes the size holder, then the two float states, then the rotation, scale and offset of
 * the SwipeState, and returns Unit without suspending. invoke builds a fresh instance through
 * create for each call, and every instance shares the same captured states.
 */
package app.ellalor;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import app.common.UiHelpers;
import app.compose.content.SwipeState;
import app.coroutines.LambdaImpl;
import kotlin.coroutines.Continuation;
import core.Unit;
import filter.PhotoSize;
import functions.Function2;
import geometry.Offset;
import intrinsics.CoroutineSingletons;
import lifecycle.ComposeHelpers;
import state.MutableStateHolder;

public final class UpdateSizeEffect extends LambdaImpl implements Function2 {
    public final PhotoSize size;
    public final float width;
    public final float height;
    public final SwipeState layout;
    public final MutableStateHolder sizeState;
    public final ParcelableSnapshotMutableFloatState widthState;
    public final ParcelableSnapshotMutableFloatState heightState;

    public UpdateSizeEffect(PhotoSize photoSize, float width, float height, SwipeState swipeState, MutableStateHolder sizeState, ParcelableSnapshotMutableFloatState widthState, ParcelableSnapshotMutableFloatState heightState, Continuation continuation) {
        super(2, continuation);
        this.size = photoSize;
        this.width = width;
        this.height = height;
        this.layout = swipeState;
        this.sizeState = sizeState;
        this.widthState = widthState;
        this.heightState = heightState;
    }

    @Override // app.coroutines.LambdaImpl
    public final Continuation create(Object obj, Continuation continuation2) {
        return new UpdateSizeEffect(this.size, this.width, this.height, this.layout, this.sizeState, this.widthState, this.heightState, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((UpdateSizeEffect) create(scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override // app.coroutines.LambdaImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(result);
        this.sizeState.setValue(this.size);
        this.widthState.setFloatValue(this.width);
        this.heightState.setFloatValue(this.height);
        SwipeState swipeState = this.layout;
        // Rotation and scale are boxed as Float for the SwipeState holders.
        swipeState.rotation.setValue(new Float(this.size.rotation));
        swipeState.scale.setValue(new Float(this.size.scale));
        // Reads widthState and heightState back after the writes above, so the packed pair carries
        // this.width and this.height. Offset.combine merges it with size.offset.
        swipeState.offset.setValue(new Offset(Offset.combine(this.size.offset, UiHelpers.packFloats(this.widthState.getFloatValue(), this.heightState.getFloatValue()))));
        return Unit.instance;
    }
}
