package app.browse

import N0.u_2
import Y.S
import androidx.compose.runtime.ParcelableSnapshotMutableIntState

class TextOverflowObserver(
    private val overflowState: ParcelableSnapshotMutableIntState,
    private val isOverflowing: S<Boolean>,
    private val kind: Int,
) : (u_2) -> Unit {
    /**
     * Each layout result overwrites both states, so they always hold the latest layout's values.
     */
    override fun invoke(textLayoutResult: u_2) {
        val lineCount = textLayoutResult.b.f
        overflowState.j(lineCount)
        val overflow = textLayoutResult.d()
        isOverflowing.value = overflow
    }
}
