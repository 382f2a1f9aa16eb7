/*
 * Reacts to the comment panel animations of an ExtractLayerView, with mode selecting the
 * behaviour. When its animation ends, mode 0 drops the send animator, re-enables sending and
 * reports the entered text as a CommentSent reaction through the owner's user-reaction callback.
 * Mode 1 on start disables both buttons and shows a loading icon, and mode 2 on end restores the
 * buttons and clears the animating flag. Modes above 2 on start reveal the panel and post a focus
 * request to the comment input. Cancel and repeat events do nothing.
 */
package app.internal.ui;

import android.animation.Animator;

import app.text.StringUtils;
import app.text.StringUtils2;
import app.common.UiHelpersKt;
import app.lambda.DispatchLambda;
import app.serialization.JsonBuilders;
import app.storyly.layer.StorylyLayerItem;
import app.storyview2.DrawableIds;
import app.tracking.AnalyticsEventType;
import com.appsamurai.storyly.StoryComponent;
import app.function.Function5;
import app.json.JsonObjectBuilder;

public final class CommentAnimatorListener implements Animator.AnimatorListener {

    public final int mode;
    public final ExtractLayerView owner;

    public CommentAnimatorListener(ExtractLayerView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = mode;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0: {
                ExtractLayerView owner = this.owner;
                Animator anim = owner.sendAnimator;
                if (anim != null) anim.removeAllListeners();
                // Cleared after its listeners are removed, so the owner keeps no reference to the
                // finished animator.
                owner.sendAnimator = null;
                ExtractLayerView.getSendButton(owner).setEnabled(true);
                owner.isAnimating = false;
                // After trimming, each newline becomes a space, so a multi-line comment is
                // reported as a single line.
                String activity = StringUtils2.replace(StringUtils.trim(String.valueOf(ExtractLayerView.getCommentInput(owner).getText())).toString(), "\n", " ");
                Function5 onUserReaction = owner.getOnUserReaction$storyly_release();
                AnalyticsEventType eventType = AnalyticsEventType.CommentSent;
                StorylyLayerItem layerItem = owner.getStorylyLayerItem$storyly_release();
                StorylyLayerItem componentItem = owner.getStorylyLayerItem$storyly_release();
                // The same text goes into the component built by the layer and into the activity
                // field of the JSON payload.
                StoryComponent component = componentItem.layer.createComponent(activity, componentItem);
                JsonObjectBuilder builder = new JsonObjectBuilder();
                JsonBuilders.put(builder, "activity", activity);
                // The reaction callback receives the event type, the layer item, the built
                // component, the JSON payload and a DispatchLambda bound to the owner.
                onUserReaction.invoke(eventType, layerItem, component, builder.build(), new DispatchLambda(owner, 23));
                break;
            }
            case 1:
                break;
            case 2:
                owner.isAnimating = false;
                ExtractLayerView.getSendButton(owner).setEnabled(true);
                ExtractLayerView.getCloseButton(owner).setEnabled(true);
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int i = mode;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                break;
            case 1:
                ExtractLayerView owner = this.owner;
                ExtractLayerView.getCloseButton(owner).setEnabled(false);
                ExtractLayerView.getSendButton(owner).setEnabled(false);
                ExtractLayerView.getSendIcon(owner).setImageDrawable(UiHelpersKt.getDrawableCompat(owner.getContext(), DrawableIds.st_comment_icon_load));
                break;
            case 2:
                break;
            // Every mode other than 0, 1 and 2 takes this branch.
            default:
                owner = this.owner;
                ExtractLayerView.onCommentPanelShowing(owner);
                // 0 is View.VISIBLE; the send button appears but starts disabled.
                ExtractLayerView.getCommentPanel(owner).setVisibility(0);
                ExtractLayerView.getSendButton(owner).setVisibility(0);
                ExtractLayerView.getSendButton(owner).setEnabled(false);
                // Posting defers requestFocus, through FocusRunnable's default action, until after
                // this callback returns.
                ExtractLayerView.getLayerRoot(owner).post(new FocusRunnable(owner, 2));
        }
    }
}
