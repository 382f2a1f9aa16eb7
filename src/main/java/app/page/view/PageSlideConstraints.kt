/*
 * Moves a page row's spacing to one side by setting its page layout's start and end margins in a
 * ConstraintSet; the layout argument is not used.
 */
package app.page.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class PageSlideConstraints(
    private val showLeft: Boolean,
    private val pageHolder: PageItemView
) : (ConstraintSet, ConstraintLayout) -> Unit {

    override fun invoke(p1: ConstraintSet, p2: ConstraintLayout) {
        // With showLeft true the start margin gets the spacing and the end margin 0; false swaps
        // them, so each call clears the other side.
        if (showLeft) {
            with(p1) {
                setMargin(
                    pageHolder.pageLayout.id,
                    ConstraintSet.START,
                    pageHolder.spacing
                )
                setMargin(
                    pageHolder.pageLayout.id,
                    ConstraintSet.END,
                    0
                )
            }
        } else {
            with(p1) {
                setMargin(
                    pageHolder.pageLayout.id,
                    ConstraintSet.START,
                    0
                )
                setMargin(
                    pageHolder.pageLayout.id,
                    ConstraintSet.END,
                    pageHolder.spacing
                )
            }
        }
    }
}
