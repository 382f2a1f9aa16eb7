package app.gallery4

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even gaps of [spacingPx] around the photo grid's items; the first [spanSize] items get a full gap above. */
class SpacingItemDecoration(private val spacingPx: Int, private val spanSize: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacingPx / 2
        outRect.set(half, if (parent.getChildAdapterPosition(view) < spanSize) spacingPx else half, half, half)
    }
}
