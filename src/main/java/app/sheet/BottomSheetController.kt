package app.sheet

import com.google.android.material.bottomsheet.BottomSheetBehavior

/** The sheet that the row views close: the clicked row records [state], then [behavior] hides. */
interface BottomSheetController {
    var state: Int
    val behavior: BottomSheetBehavior<*>?
}
