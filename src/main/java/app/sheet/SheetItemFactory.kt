/*
 * Builds row views for the bottom sheet and wires each to a SheetClickListener that hides the
 * sheet. Kind 0 gives a centered horizontal LinearLayout, and every other kind gives a one-line,
 * end-ellipsized button that keeps its text's case.
 */
package app.sheet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import app.text.StringUtils

/** Builds the sheet's row views selected by [kind]. */
class SheetItemFactory(
    private val context: Context,
    private val owner: BottomSheetController,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                // Listener kind 1 sets owner.state to 2 before hiding, so tapping this row records
                // 2.
                setOnClickListener(SheetClickListener(owner, 1))
            }

            else -> AppCompatButton(context, null).apply {
                isAllCaps = false
                maxLines = 1
                minLines = 1
                setEllipsize(android.text.TextUtils.TruncateAt.END)
                includeFontPadding = false
                setHorizontallyScrolling(false)
                gravity = Gravity.CENTER
                setTextColor(Color.parseColor("#424242"))
                textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                StringUtils.applyFont(this)
                // A null state list animator removes the button's press elevation animation.
                stateListAnimator = null
                // Listener kind 2 falls into its else branch, so pressing this button sets
                // owner.state to 1, not 2.
                setOnClickListener(SheetClickListener(owner, 2))
            }
        }
    }
}
