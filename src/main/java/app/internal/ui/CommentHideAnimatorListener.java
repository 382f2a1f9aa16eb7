/*
 * Finishes hiding an ExtractLayerView's comment panel when its animation ends. It clears the
 * animating flag, makes the panel and send button invisible, and optionally clears the text and
 * shifts the panel back by translationDelta. It then notifies the owner and, 100 ms later, runs
 * FocusRunnable action 1, which invokes the interaction-ended callback. Other animation events are
 * ignored.
 */
package app.internal.ui;

import android.animation.Animator;
import android.view.View;

public final class CommentHideAnimatorListener implements Animator.AnimatorListener {

    public final ExtractLayerView owner;
    public final boolean clearText;
    public final float translationDelta;

    public CommentHideAnimatorListener(ExtractLayerView owner, boolean clearText, float translationDelta) {
        this.owner = owner;
        this.clearText = clearText;
        this.translationDelta = translationDelta;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.isAnimating = false;
        // 4 is View.INVISIBLE, so the panel keeps its layout space.
        ExtractLayerView.getCommentPanel(owner).setVisibility(4);
        ExtractLayerView.getSendButton(owner).setVisibility(4);
        if (clearText) {
            ExtractLayerView.getCommentInput(owner).setText("");
            View clearViewRef = ExtractLayerView.getCommentPanel(owner);
            // Subtracting the delta moves the panel back: a panel at translationY 300 with a delta
            // of 300 returns to 0.
            clearViewRef.setTranslationY(clearViewRef.getTranslationY() - this.translationDelta);
        }
        ExtractLayerView.onCommentPanelHidden(owner);
        ExtractLayerView.getLayerRoot(owner).postDelayed(new FocusRunnable(owner, 1), 100L);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
