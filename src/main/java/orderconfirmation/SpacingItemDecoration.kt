package orderconfirmation

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import resources.R

/**
 * Adds vertical spacing between RecyclerView items, above every item except the first.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Position 0 keeps a zero top offset, and so does a view with no adapter position (-1).
        if (parent.getChildAdapterPosition(view) > 0)
            outRect.top = view.resources.getDimensionPixelSize(R.dimen.spacing3w)
    }
}
