/*
 * Applies visual changes when an animation starts, for either a shape layer or an opt-in dialog.
 * The secondary constructors fix the private type code: 0 for a shape's drawable, 1 for an
 * OptinDialogView with a swipe direction. The end, cancel and repeat callbacks do nothing.
 */
package app.internal.ui

import android.animation.Animator
import android.graphics.drawable.GradientDrawable
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import theme.EmojiLinearLayout

/**
 * The any and any2 fields hold different types depending on type, and onAnimationStart casts them
 * to match.
 */
internal class ButtonAnimatorListener private constructor(
    private val type: Int,
    private val any: Any?,
    private val any2: Any,
    private val target: Int
): Animator.AnimatorListener {

    /**
     * The direction is passed as a Ref.ObjectRef, so the element read at animation start is
     * whatever it holds then, not at construction.
     */
    constructor(view: OptinDialogView, direction: Ref.ObjectRef<SwipeDirection>, target: Int) :
        this(1, view, direction, target)

    /**
     * The drawable may be null, in which case starting the animation changes nothing.
     */
    constructor(drawable: GradientDrawable?, target: Int, view: ShapeLayerView) :
        this(0, drawable, view, target)

    override fun onAnimationStart(animation: Animator) {
        when(type){
            0 -> {
                (any as? GradientDrawable)?.let {
                    // Here target is used as an ARGB fill color, while in the dialog branch it is
                    // divided by ten.
                    it.setColor(target)
                    (any2 as ShapeLayerView).let { shapeLayerView ->
                        val storylyLayer = shapeLayerView.storylyLayer
                        // Falls back to a theme-dependent stroke color when the layer defines none
                        it.setStroke(
                            ceil(ShapeLayerView.getStrokeWidth(shapeLayerView)).toInt(), (storylyLayer.strokeColor ?: (if(storylyLayer.themeName() == "Dark") EmojiLinearLayout.COLOR_424242 else EmojiLinearLayout.COLOR_E0E0E0).toColor()).argb
                        )
                    }
                }
            }
            else -> {
                any as OptinDialogView
                // The dismiss and ignore click listeners are swapped for shared NoOpClickListener
                // instances as soon as the animation starts.
                any.dismissView.setOnClickListener(NoOpClickListener.DISMISS_CLICK)
                any.ignoreView.setOnClickListener(NoOpClickListener.IGNORE_CLICK)
                // The direction picks the second argument to createBackground: 1 for Start or End,
                // 2 for All. Other directions leave the background unchanged.
                when((any2 as Ref.ObjectRef<SwipeDirection>).element) {
                    SwipeDirection.Start, SwipeDirection.End -> {
                        // Example: target 40 is passed as 4.0f.
                        any.backgroundView.background =
                            any.createBackground(target / 10f,1,any.storylyLayer.color().argb)
                    }
                    SwipeDirection.All -> {
                        // Only the All direction pads the dismiss view on its left and the ignore
                        // view on its right by sidePadding.
                        any.dismissView.setPadding(any.sidePadding, 0, 0, 0)
                        any.ignoreView.setPadding(0, 0, any.sidePadding, 0)
                        any.backgroundView.background =
                            any.createBackground(target / 10f,2,any.storylyLayer.color().argb)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
