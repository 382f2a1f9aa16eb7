/*
 * Forwards each frame of a ValueAnimator to a ProductLayerView static handler, passing the owner
 * and the animator.
 */
package app.internal.ui;

import android.animation.ValueAnimator;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final ProductLayerView owner;

    public AnimatorUpdateDispatcher(ProductLayerView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0:
                ProductLayerView.onPrimaryAnimationUpdate(owner, animator);
                break;

            // Every mode other than 0, negative values included, goes to the secondary handler.
            default:
                ProductLayerView.onSecondaryAnimationUpdate(owner, animator);
                break;
        }
    }
}
