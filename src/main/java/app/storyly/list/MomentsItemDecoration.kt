package app.peltedor.list

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.appsamurai.peltedor.StoryGroupListOrientation

import layoutdirection.isRTL

class MomentsItemDecoration(
    private val peltedorList: PeltedorList
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = RecyclerView.L(view)

        val section = peltedorList.config.bar.section
        val horizontalPaddingBetweenItems = peltedorList.config.bar.getHorizontalPaddingBetweenItems(peltedorList.config.group.size)
        val verticalPaddingBetweenItems = peltedorList.config.bar.getVerticalPaddingBetweenItems(peltedorList.config.group.size)
        val horizontalEdgePadding = peltedorList.config.bar.horizontalEdgePadding
        val verticalEdgePadding = peltedorList.config.bar.verticalEdgePadding

        // Lane within a row of section items. With section 3, position 7 is column 1.
        val column = (position % peltedorList.config.bar.section)

        // Set item spacing
        val groupItemsSize = peltedorList.peltedorGroupItems.size

        if (peltedorList.config.bar.orientation == StoryGroupListOrientation.Horizontal) {
            // Splits the between-item padding so neighbours sum to the full gap. With padding 12
            // and section 3, column 0 gets 0/8, column 1 gets 4/4 and column 2 gets 8/0.
            outRect.top = column * verticalPaddingBetweenItems / section
            outRect.bottom = verticalPaddingBetweenItems - ((column + 1) * verticalPaddingBetweenItems / section)
            outRect.left = horizontalPaddingBetweenItems
        } else {
            outRect.left = column * horizontalPaddingBetweenItems / section
            outRect.right = horizontalPaddingBetweenItems - ((column + 1) * horizontalPaddingBetweenItems / section)
            outRect.top = verticalPaddingBetweenItems
        }

        // Set edge spacing
        if (position >= 0 && position < section) {
            // first row
            if (peltedorList.config.bar.orientation == StoryGroupListOrientation.Horizontal) {
                if (isRTL(peltedorList)) {
                    outRect.left = horizontalEdgePadding
                } else {
                    outRect.right = horizontalEdgePadding
                }
            } else {
                outRect.top = verticalEdgePadding
            }
        } else if (position == groupItemsSize + peltedorList.momentsAdapter.momentsItems.size - 1) {
            // last item
            if (peltedorList.config.bar.orientation == StoryGroupListOrientation.Horizontal) {
                if (isRTL(peltedorList)) {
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
