/*
 * Handles clicks on a page's like control. With variant 0 it toggles the like: if not yet liked,
 * it resets, animates and shows the like view; if already liked, it detaches that view from the
 * holder's parent and ends the animator. Any other variant only does the removal, after first
 * disabling the like.
 */
package app.player.ui

import android.view.View
import android.widget.RelativeLayout

internal class LikeClickListener(
    private val model: PageLayoutModel,
    private val container: StorylyContainer,
    private val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                if (!model.likeButtonView().likeStatus) {
                    model.resetLike()
                    model.startLikeAnimation()
                    model.setLikeVisible(true)
                } else {
                    (container.holder.parent as? RelativeLayout)?.removeView(model.likeView)
                    model.likeAnimator.end()
                    model.setLikeVisible(false)
                }

                // The status is flipped only after the branch, so the branch above acts on the
                // status from before this click.
                model.likeButtonView().likeStatus = !model.likeButtonView().likeStatus

                // Stats stay null when there is no current index or no matching item
                model.likeButtonView().likeStats = model.itemIndex()?.let { index ->
                    container.storylyGroup?.items?.getOrNull(index.toInt())?.momentsStats
                }
            }
            else -> {
                model.setLikeEnabled(false)
                (container.holder.parent as? RelativeLayout)?.removeView(model.likeView)
                model.likeAnimator.end()
                model.setLikeVisible(false)
            }
        }
    }
}
