/*
 * Animator listener in which kind selects what happens at each event. Kind 0 drives a repeating
 * progress animation kept in a PageLayoutModel and an EditingStatus, and kind 1 finishes a group
 * transition in a ScrollRecyclerView and moves to the next group. Kind 2 disables an extract
 * layer's action button when the animation starts, kind 3 resets an AddressViewModel when its
 * animation ends, and higher kinds spring a pressed shape back to its fill colour and full size.
 * The target and view fields hold different types for each kind and are cast inside each handler.
 */
package animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import holder.AddressViewModel
import app.internal.ui.ExtractLayerView
import app.internal.ui.FocusRunnable
import layer.PageTitleResolver
import app.internal.ui.ShapeLayerView
import app.storyly.layer.Color2
import model.StoryGroup
import N6.ScrollRecyclerView
import app.tracking.AnalyticsEventType
import app.tracking.AnalyticsTracker
import app.ui.util.UiUtils

class LayerAnimationListener private constructor(
    val kind: Int,
    val target: Any?,
    val view: Any
) : Animator.AnimatorListener {
    /**
     * Reorders the arguments; target holds per-kind data such as the StoryGroup, ShapeLayerView,
     * button View or AnimatorSet.
     */
    constructor(view: View, kind: Int, target: Any?) : this(kind, target, view)

    /**
     * Kind 0 form: the progress model becomes the target and the status becomes the view.
     */
    constructor(progress: PageLayoutModel, status: EditingStatus) : this(0, progress, status)

    private fun skipProgressCancel(animator: Animator) {}

    private fun skipProgressEnd(animator: Animator) {}

    private fun skipGroupCancel(animator: Animator) {}

    private fun skipGroupRepeat(animator: Animator) {}

    private fun skipGroupStart(animator: Animator) {}

    private fun skipButtonCancel(animator: Animator) {}

    private fun skipButtonEnd(animator: Animator) {}

    private fun skipButtonRepeat(animator: Animator) {}

    private fun skipResetCancel(animator: Animator) {}

    private fun skipResetRepeat(animator: Animator) {}

    private fun skipResetStart(animator: Animator) {}

    private fun skipColorCancel(animator: Animator) {}

    private fun skipColorRepeat(animator: Animator) {}

    private fun skipColorStart(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {
        val i = kind
    }

    override fun onAnimationEnd(animator: Animator) {
        val view = view
        val target = target
        when (kind) {
            0 -> {}
            1 -> {
                val recyclerView = view as ScrollRecyclerView
                var i = 0
                // Every child's view state is reset before the next group is shown; a null child
                // inside childCount raises IndexOutOfBoundsException.
                while (i < recyclerView.childCount) {
                    val next = i + 1
                    val child = recyclerView.getChildAt(i) ?: throw IndexOutOfBoundsException()
                    UiUtils.resetViewState(child)
                    i = next
                }
                recyclerView.isChangingGroup = false
                val group = target as StoryGroup?
                AnalyticsTracker.trackEvent(
                    recyclerView.storylyTracker,
                    AnalyticsEventType.GroupComplete,
                    group,
                    group?.selectedItem,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    4088
                )
                // Completion is logged for the finished group first, and only then does the index
                // move on and the new group appear.
                recyclerView.setSelectedStorylyGroupIndex(recyclerView.nextGroupIndex())
                recyclerView.showSelectedGroup()
            }

            2 -> {
                return
            }

            3 -> {
                val addressView = view as AddressViewModel
                addressView.scaleX = 1.0f
                addressView.scaleY = 1.0f
                // Scale, alpha and vertical position return to resting values, with y taken from
                // the shape's safe frame top, and the view is set to View.INVISIBLE (4) ready for
                // the next run.
                addressView.y = (target as ShapeLayerView).safeFrame.top()
                addressView.alpha = 1.0f
                addressView.setVisibility(4)
            }

            else -> {
                val shapeView = view as ShapeLayerView
                val layerModel = shapeView.layerModel
                val endColor: Color2 = layerModel.fillColor()
                val startColor = shapeView.layerModel.pressedColor()
                val view3 = target as View
                val background = view3.background
                // This is null when the background is not a GradientDrawable, and it is still
                // passed to the colour updater.
                val gradientDrawable = background as? GradientDrawable
                val animatorSet = AnimatorSet()
                animatorSet.interpolator = DecelerateInterpolator()
                animatorSet.duration = 200L
                val argbEvaluator = ArgbEvaluator()
                // One 0-to-1 value animator drives the colour blend from the pressed colour to the
                // fill colour. It plays together with scale X and Y returning from their current
                // values to 1, all over 200 ms with deceleration.
                val animatorUpdateListener =
                    ValueAnimator.ofFloat(0.0f, 1.0f)?.let { valueAnimator ->
                        valueAnimator.addUpdateListener(
                            PageTitleResolver(
                                argbEvaluator,
                                startColor.value,
                                endColor.value,
                                gradientDrawable,
                                0
                            )
                        )
                        valueAnimator
                    }
                animatorSet.playTogether(
                    animatorUpdateListener,
                    ObjectAnimator.ofFloat(
                        view3,
                        "scaleY",
                        view3.scaleY,
                        1.0f
                    ),
                    ObjectAnimator.ofFloat(
                        view3,
                        "scaleX",
                        view3.scaleX,
                        1.0f
                    )
                )
                animatorSet.start()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        val i = kind
        if (i == 0) {
            val progress = target as PageLayoutModel
            val status = view as EditingStatus
            // Each cycle end applies the transformation at full progress and then stores start,
            // end and rotation as the next cycle's starting values.
            progress.applyTransformation(1.0f, status, true)
            status.startingStart = status.start
            status.startingEnd = status.end
            status.startingRotation = status.rotation
            // Steps through the colours and wraps around: with 3 colours, index 2 goes to 0.
            status.updateColorIndex((status.colorIndex + 1) % status.colors.size)
            // When finishing, the animator restarts with a 1332 ms duration and the arrow flag is
            // cleared; otherwise rotationCount grows by one each cycle.
            if (progress.finishing) {
                progress.finishing = false
                animator.cancel()
                animator.duration = 1332L
                animator.start()
                if (status.arrowShown) {
                    status.arrowShown = false
                }
            } else {
                val rotationCount = progress.rotationCount
                progress.rotationCount = rotationCount + 1.0f
            }
        } else {
            return
        }
    }

    override fun onAnimationStart(animator: Animator) {
        val source = view
        val obj = target
        val i = kind
        // Kind 0 resets the rotation count at each start, and kind 1 does nothing.
        if (i == 0) {
            (obj as PageLayoutModel).rotationCount = 0.0f
        } else if (i == 1) {
        } else {
            if (i != 2) {
                return
            }
            val extractLayerView = source as ExtractLayerView
            // The action button is disabled, then a FocusRunnable is posted on the container view,
            // delayed by the AnimatorSet's start delay.
            ExtractLayerView.getActionButton(extractLayerView).isEnabled = false
            ExtractLayerView.getContainerView(extractLayerView).postDelayed(
                FocusRunnable(
                    extractLayerView,
                    0
                ),
                (obj as AnimatorSet).startDelay
            )
        }
    }
}
