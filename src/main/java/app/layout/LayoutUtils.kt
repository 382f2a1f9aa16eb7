package app.layout

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.lanbedor.shared.custo.model.ElementLayout
import com.lanbedor.shared.custo.model.HorizontalAlignment
import com.lanbedor.shared.custo.model.VerticalAlignment

/** Layout helpers: where an element starts on its page, and rounded, bordered backgrounds. */
open class LayoutUtils {
    companion object {
        private fun factor(alignment: HorizontalAlignment) = when (alignment) {
            HorizontalAlignment.LEFT -> 0f
            HorizontalAlignment.CENTER -> 0.5f
            HorizontalAlignment.RIGHT -> 1f
        }

        private fun factor(alignment: VerticalAlignment) = when (alignment) {
            VerticalAlignment.TOP -> 0f
            VerticalAlignment.MIDDLE -> 0.5f
            VerticalAlignment.BOTTOM -> 1f
        }

        /**
         * The element's left edge as a fraction of the page width: its position is measured from
         * the page anchor and designates the element's own content anchor.
         */
        @JvmStatic
        fun relativeX(layout: ElementLayout): Float =
            factor(layout.pageAnchor.horizontalAnchor) + layout.xPercent -
                factor(layout.contentAnchor.horizontalAnchor) * layout.widthPercent

        /** The element's top edge as a fraction of the page height (see [relativeX]). */
        @JvmStatic
        fun relativeY(layout: ElementLayout): Float =
            factor(layout.pageAnchor.verticalAnchor) + layout.yPercent -
                factor(layout.contentAnchor.verticalAnchor) * layout.heightPercent

        /**
         * Places [view] in [constraintSet] at its [layout]'s size and position; the percent fields
         * hold fractions of the parent (0 to 1), as the element layout mapping fills them; its z index raises it above lower elements.
         */
        @JvmStatic
        fun applyLayout(view: View, constraintSet: ConstraintSet, layout: ElementLayout) {
            val id = view.id
            val width = layout.widthPercent
            val height = layout.heightPercent
            constraintSet.constrainWidth(id, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.constrainHeight(id, ConstraintSet.MATCH_CONSTRAINT)
            constraintSet.constrainPercentWidth(id, width)
            constraintSet.constrainPercentHeight(id, height)
            constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // The bias spreads the space left beside the element, so its edge lands at relativeX.
            constraintSet.setHorizontalBias(id, if (width < 1f) relativeX(layout) / (1f - width) else 0f)
            constraintSet.setVerticalBias(id, if (height < 1f) relativeY(layout) / (1f - height) else 0f)
            constraintSet.setTranslationZ(id, layout.zIndex.toFloat())
        }

        /** A filled background with its own radius per corner; the border shows when [borderSize] > 0. */
        @JvmStatic
        fun createBackground(
            backgroundView: View,
            backgroundColor: Int,
            topLeftCornerSize: Float,
            bottomLeftCornerSize: Float,
            topRightCornerSize: Float,
            bottomRightCornerSize: Float,
            borderColor: Int,
            borderSize: Int,
        ): Drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColor)
            cornerRadii = floatArrayOf(
                topLeftCornerSize, topLeftCornerSize, topRightCornerSize, topRightCornerSize,
                bottomRightCornerSize, bottomRightCornerSize, bottomLeftCornerSize, bottomLeftCornerSize,
            )
            if (borderSize > 0) setStroke(borderSize, borderColor)
        }
    }
}
