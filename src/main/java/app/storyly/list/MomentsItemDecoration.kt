/*
 * Lays out spacing for the story group list as a grid of `section` lanes. The gap between items is
 * split so each item takes an even share. The first row and the last item then get edge padding,
 * which is mirrored for right-to-left layouts. All padding values come from
 * storylyList.config.bar, and the between-item gaps also depend on the group size.
 */
package app.storyly.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.appsamurai.storyly.StoryGroupListOrientation

import layoutdirection.isRTL

class MomentsItemDecoration(
    private val storylyList: StorylyList
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = RecyclerView.L(view)

        val section = storylyList.config.bar.section
        val horizontalPaddingBetweenItems = storylyList.config.bar.getHorizontalPaddingBetweenItems(storylyList.config.group.size)
        val verticalPaddingBetweenItems = storylyList.config.bar.getVerticalPaddingBetweenItems(storylyList.config.group.size)
        val horizontalEdgePadding = storylyList.config.bar.horizontalEdgePadding
        val verticalEdgePadding = storylyList.config.bar.verticalEdgePadding

        // section must be nonzero, or the modulo throws. The result is the item's lane across the
        // grid.
        val column = (position % storylyList.config.bar.section)

        // Set item spacing
        val groupItemsSize = storylyList.storylyGroupItems.size

        if (storylyList.config.bar.orientation == StoryGroupListOrientation.Horizontal) {
            // Worked example: section 3 and vertical padding 12 give lanes 0, 1, 2 a top of 0, 4,
            // 8 and a bottom of 8, 4, 0. Each item therefore takes 8, and each pair of neighbours
            // sums to 12.
            outRect.top = column * verticalPaddingBetweenItems / section
            outRect.bottom = verticalPaddingBetweenItems - ((column + 1) * verticalPaddingBetweenItems / section)
            // Along the scroll axis, each item gets the full between-item gap on this one side.
            outRect.left = horizontalPaddingBetweenItems
        } else {
            outRect.left = column * horizontalPaddingBetweenItems / section
            outRect.right = horizontalPaddingBetweenItems - ((column + 1) * horizontalPaddingBetweenItems / section)
            outRect.top = verticalPaddingBetweenItems
        }

        // Set edge spacing
        if (position >= 0 && position < section) {
            // first row
            if (storylyList.config.bar.orientation == StoryGroupListOrientation.Horizontal) {
                // In a horizontal list, items in the first row take edge padding on the right in
                // left-to-right layouts. In right-to-left layouts they take it on the left,
                // overriding the between-item value set above.
                if (isRTL(storylyList)) {
                    outRect.left = horizontalEdgePadding
                } else {
                    outRect.right = horizontalEdgePadding
                }
            } else {
                outRect.top = verticalEdgePadding
            }
        } else if (position == groupItemsSize + storylyList.momentsAdapter.momentsItems.size - 1) {
            // last item
            if (storylyList.config.bar.orientation == StoryGroupListOrientation.Horizontal) {
                // The last position is counted as group items plus moments items minus one. Its
                // edge padding goes on the side opposite to the first row's.
                if (isRTL(storylyList)) {
                    outRect.right = horizontalEdgePadding
                } else {
                    outRect.left = horizontalEdgePadding
                }
            } else {
                outRect.bottom = verticalEdgePadding
            }
        }
    }
}
