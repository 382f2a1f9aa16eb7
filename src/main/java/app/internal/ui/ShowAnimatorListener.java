/*
 * Finishes closing an ItemLayerView popup when its animation ends. It restores interaction and
 * both buttons, hides the popup, shifts it back by translationDelta and only then calls
 * onPopupDismissed. Cancel, repeat and start events are ignored.
 */
package app.internal.ui;

import android.animation.Animator;
import android.view.View;

public final class ShowAnimatorListener implements Animator.AnimatorListener {

    public final ItemLayerView owner;
    public final float translationDelta;

    public ShowAnimatorListener(ItemLayerView owner, float translationDelta) {
        this.owner = owner;
        this.translationDelta = translationDelta;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ItemLayerView owner = this.owner;
        owner.isInteractive = true;
        ItemLayerView.getActionButton(owner).setEnabled(true);
        ItemLayerView.getCloseButton(owner).setEnabled(true);
        // 8 is View.GONE, so the popup also gives up its layout space.
        ItemLayerView.getPopupView(owner).setVisibility(8);
        View clearView = ItemLayerView.getPopupView(owner);
        // Adding the delta undoes the slide: a popup at translationY -200 with a delta of 200
        // returns to 0.
        clearView.setTranslationY(ItemLayerView.getPopupView(owner).getTranslationY() + this.translationDelta);
        this.owner.onPopupDismissed();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
