/*
 * Coroutine body that sizes a photo against a container and publishes the results to state. The
 * scale state is used as the container width and the offset state as its height, and both are
 * stored in dp in offsetState. The photo is scaled by its aspect ratio to match one side of the
 * container. Half of the overflow, shifted by half the padding differences, becomes an Offset in
 * rectState. onOffset is called last, and each invoke runs a new instance that finishes without
 * suspending.
 */
package app.ellalor;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import app.common.UiHelpers;
import app.coroutines.LambdaImpl;
import app.photo3.PhotoItem;
import kotlin.coroutines.Continuation;
import core.Unit;
import density.DensityScope;
import density.PackedDpSize;
import dpsize.DpSizeUtils;
import functions.Function2;
import geometry.Offset;
import geometry.Size;
import intrinsics.CoroutineSingletons;
import lifecycle.ComposeHelpers;
import sizes.SizeUtils;
import state.MutableStateHolder;

public final class AnimateOffsetEffect extends LambdaImpl implements Function2 {
    public final DensityScope density;
    public final PhotoItem scaleSpec;
    public final CropArea bounds;
    public final Function2 onOffset;
    /**
     * Used as the container width.
     */
    public final ParcelableSnapshotMutableFloatState scale;
    /**
     * Used as the container height.
     */
    public final ParcelableSnapshotMutableFloatState offset;
    public final MutableStateHolder offsetState;
    public final MutableStateHolder offsetValue;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final MutableStateHolder rectState;

    public AnimateOffsetEffect(DensityScope densityScope, PhotoItem photoItem, CropArea cropArea, Function2 function2, ParcelableSnapshotMutableFloatState scale, ParcelableSnapshotMutableFloatState offset, MutableStateHolder offsetState, MutableStateHolder offsetValue, float left, float top, float right, float bottom, MutableStateHolder rectState, Continuation continuation) {
        super(2, continuation);
        this.density = densityScope;
        this.scaleSpec = photoItem;
        this.bounds = cropArea;
        this.onOffset = function2;
        this.scale = scale;
        this.offset = offset;
        this.offsetState = offsetState;
        this.offsetValue = offsetValue;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rectState = rectState;
    }

    @Override // app.coroutines.LambdaImpl
    public final Continuation create(Object obj, Continuation continuation2) {
        // obj is ignored; the new instance shares every captured state and value and is bound to
        // continuation2.
        return new AnimateOffsetEffect(this.density, this.scaleSpec, this.bounds, this.onOffset, this.scale, this.offset, this.offsetState, this.offsetValue, this.left, this.top, this.right, this.bottom, this.rectState, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((AnimateOffsetEffect) create(scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override // app.coroutines.LambdaImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeHelpers.throwIfFailure(result);
        ParcelableSnapshotMutableFloatState scale = this.scale;
        float scaleValue = scale.getFloatValue();
        DensityScope density = this.density;
        float scaleDp = density.toDp(scaleValue);
        ParcelableSnapshotMutableFloatState offset = this.offset;
        // The first value comes from scale and the second from offset, both passed through toDp,
        // so offsetState holds the container size in dp.
        long dpSize = DpSizeUtils.packDpSize(scaleDp, density.toDp(offset.getFloatValue()));
        this.offsetState.setValue(new PackedDpSize(dpSize));
        double ratio = this.scaleSpec.aspectRatio();
        long fittedSize;
        // Fit the photo's aspect ratio inside the available area
        if (ratio > this.bounds.aspectRatio) {
            float height = offset.getFloatValue();
            fittedSize = SizeUtils.packSize((float) (height * ratio), height);
        } else {
            float width = scale.getFloatValue();
            fittedSize = SizeUtils.packSize(width, (float) (width / ratio));
        }
        Size fitted = new Size(fittedSize);
        MutableStateHolder offsetValue = this.offsetValue;
        offsetValue.setValue(fitted);
        float extraWidth = Size.width(((Size) offsetValue.getValue()).packedValue) - scale.getFloatValue();
        float half = 2;
        // Takes half the overflow on each axis, so 600x300 against 400x300 gives (100, 0).
        long centered = UiHelpers.packFloats(extraWidth / half, (Size.height(((Size) offsetValue.getValue()).packedValue) - offset.getFloatValue()) / half);
        float leftPx = density.toPx(this.left);
        float topPx = density.toPx(this.top);
        float rightPx = density.toPx(this.right);
        float bottomPx = density.toPx(this.bottom);
        // Adds half the padding difference on each axis, so with leftPx 16 and rightPx 0 the x of
        // 100 becomes 108. Equal paddings leave the offset unchanged.
        long shifted = UiHelpers.packFloats(Offset.x(centered) + (leftPx - rightPx) / half, Offset.y(centered) + (topPx - bottomPx) / half);
        this.rectState.setValue(new Offset(shifted));
        long containerSize = SizeUtils.packSize(scale.getFloatValue(), offset.getFloatValue());
        long currentSize = ((Size) offsetValue.getValue()).packedValue;
        Size current = new Size(currentSize);
        Size container = new Size(containerSize);
        // Runs after all three state writes, with the fitted size read back from offsetValue and
        // the container size rebuilt from the two float states.
        this.onOffset.invoke(current, container);
        return Unit.instance;
    }
}
