package layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Gives children of [layout] a width-over-height ratio through the layout's constraints. */
class RatioConstraintHelper(private val layout: ConstraintLayout) {
    fun applyRatio(child: View, ratio: Float) {
        ConstraintSet().apply {
            clone(layout)
            setDimensionRatio(child.id, ratio.toString())
            applyTo(layout)
        }
    }
}
