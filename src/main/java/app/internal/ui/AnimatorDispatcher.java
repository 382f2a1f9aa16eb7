/*
 * Handles animation lifecycle callbacks for an ItemLayerView, with mode choosing which reaction
 * each callback runs. On start, mode 0 turns off the owner's interaction and both buttons, and
 * mode 2 disables the action button. On end, mode 1 re-enables the action button. On cancel, mode
 * 3 animates the pulse view back to scale 1. Any higher mode on cancel detaches the
 * activeAnimator's listeners and restores interaction and both buttons. Repeat events are ignored.
 */
package app.internal.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class AnimatorDispatcher implements Animator.AnimatorListener {

    public final int mode;
    public final ItemLayerView owner;

    public AnimatorDispatcher(ItemLayerView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                final AnimatorSet animatorSet = new AnimatorSet();
                // Both animators start from the current scale, so the shrink continues from
                // wherever the cancelled pulse stopped.
                final ObjectAnimator scaleYAnimator = ObjectAnimator
                        .ofFloat(ItemLayerView.getPulseView(owner), "scaleY", new float[]{ItemLayerView.getPulseView(owner).getScaleY(), 1.0f});
                final ObjectAnimator scaleXAnimator = ObjectAnimator
                        .ofFloat(ItemLayerView.getPulseView(owner), "scaleX", new float[]{ItemLayerView.getPulseView(owner).getScaleX(), 1.0f});
                animatorSet.playTogether(new Animator[]{scaleYAnimator, scaleXAnimator});
                animatorSet.setInterpolator(new DecelerateInterpolator());
                // Duration grows with how far the pulse view is enlarged: at scaleX 1.25 it is
                // 1000 * 0.25 / 0.5 = 500 ms, at scaleX 1 it is 0, and a scaleX below 1 gives a
                // negative value that AnimatorSet.setDuration rejects.
                animatorSet.setDuration((long) (1000 * (ItemLayerView.getPulseView(owner).getScaleX() - 1) / 0.5));
                animatorSet.start();
                break;
            default:
                // Removing the listeners first stops the owner's active animator from delivering
                // further callbacks once interaction is restored.
                if (owner.activeAnimator != null) {
                    owner.activeAnimator.removeAllListeners();
                }
                owner.isInteractive = true;
                ItemLayerView.getActionButton(owner).setEnabled(true);
                ItemLayerView.getCloseButton(owner).setEnabled(true);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            // Only mode 1 acts when an animation ends; modes 0 and above 1 do nothing.
            default:
                return;
            case 0:
                break;
            case 1:
                ItemLayerView.getActionButton(owner).setEnabled(true);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                owner.isInteractive = false;
                ItemLayerView.getCloseButton(owner).setEnabled(false);
                ItemLayerView.getActionButton(owner).setEnabled(false);
                break;

            case 1:
                break;

            case 2:
                ItemLayerView.getActionButton(owner).setEnabled(false);
                break;
        }
    }
}
