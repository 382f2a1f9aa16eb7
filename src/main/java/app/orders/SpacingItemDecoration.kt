/*
 * Sets RecyclerView item offsets in one of two layouts chosen by variant: 0 gives a single column
 * with edge margins on both sides and top spacing only for view type 0 rows, any other value gives
 * two-column spacing for a PhotosAdapter. Spacing values are pixel sizes supplied by the caller.
 */
package app.orders

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import gallery.PhotosAdapter
import gallery.ProfileHeaderItem

class SpacingItemDecoration(private val edgeSpacing: Int,
                            private val itemSpacing: Int,
                            private val variant: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State) {
        when (variant) {
            0 -> profileVariantSpacing(outRect, view, parent)
            else -> photoVariantSpacing(outRect, view, parent)
        }
    }

    private fun profileVariantSpacing(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        // Without an adapter the offsets are left unchanged.
        val adapter = parent.adapter ?: return

        val viewType = adapter.getItemViewType(position)
        val isImage = viewType == 0

        outRect.left = edgeSpacing
        outRect.right = edgeSpacing

        // Only the last position gets bottom spacing, closing the list with an edge margin.
        outRect.bottom = if (position == adapter.itemCount -1) edgeSpacing else 0

        // For view type 0, position 0 gets edgeSpacing and later ones itemSpacing; other types get
        // no top offset.
        outRect.top = when {
            isImage && position == 0 -> edgeSpacing
            isImage -> itemSpacing
            else -> 0
        }
    }

    private fun photoVariantSpacing(outRect: Rect, view: View, parent: RecyclerView) {
        val position = parent.getChildAdapterPosition(view)
        // Any adapter other than PhotosAdapter leaves the offsets unchanged.
        val adapter = parent.adapter as? PhotosAdapter ?: return
        val viewType = adapter.getItemViewType(position)

        // View type 4 rows get no offsets on any side.
        if (viewType == 4) {
            outRect.left = 0
            outRect.right = 0
            outRect.bottom = 0
            outRect.top = 0
        } else {
            val hasHeader = adapter.items.firstOrNull() is ProfileHeaderItem
            val firstBoundIndex = if (hasHeader) 2 else 1

            // Top spacing marks the first row: positions 0 to 2 with a header, 0 and 1 without.
            outRect.top = if (position in 0..firstBoundIndex) itemSpacing else 0

            outRect.bottom = edgeSpacing

            val isEven = position % 2 == 0
            // A header shifts parity: with it, position 1 is left, giving left itemSpacing and
            // right edgeSpacing; without it, position 0 is left.
            val isLeft = if (hasHeader) !isEven else isEven
            if (isLeft) {
                outRect.left = itemSpacing
                outRect.right = edgeSpacing
            } else {
                outRect.left = edgeSpacing
                outRect.right = itemSpacing
            }
        }
    }
}
