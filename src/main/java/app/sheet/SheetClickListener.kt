/*
 * Hides the owning bottom sheet on click, first writing a code to owner.state: listener kind 1
 * writes 2, while kind 0 and any other kind write 1. With a null behavior, nothing is hidden.
 */
package app.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetClickListener(
    private val owner: BottomSheetController,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                owner.state = 1
                owner.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            1 -> {
                owner.state = 2
                owner.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            else -> {
                owner.state = 1
                owner.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
