/*
 * Builds an outline from the constructor's target, not from the view passed in. An AnimatedView
 * gets its bounds rounded out to whole pixels and a corner radius of half the width, so a width of
 * 40 gives 20. A Chip's e fills the outline, or alpha 0 is set when e is null.
 */
package app.ui.listener2

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip
import app.overlay.AnimatedView

class ChipOutlineProvider private constructor(val variant: Int, val target: View) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        when (variant) {
            1 -> {
                val rect = Rect()
                (target as AnimatedView).bounds.roundOut(rect)
                outline.setRoundRect(rect, rect.width() / 2F)
            }

            else -> {
                (target as Chip).e?.getOutline(outline) ?: outline.setAlpha(0F)
            }
        }
    }
    constructor(animatedView: AnimatedView) : this(1, animatedView)

    constructor(chip: Chip) : this(0, chip)
}
