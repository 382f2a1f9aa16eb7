/*
 * Sets the start and end margins of the holder's page layout in a ConstraintSet, pulling the
 * spacing to one or both sides of the row; the layout argument is not used.
 */
package app.page.view

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

// Mode 0 keeps the spacing at the start, mode 1 at the end, any other mode on both sides.
class PageHoverConstraints(
    private val pageHolder: PageItemView,
    private val mode: Int
) : (ConstraintSet, ConstraintLayout) -> Unit {

    override fun invoke(p1: ConstraintSet, p2: ConstraintLayout) {
        when (mode) {

            // Mode 0 gives the same margins as PageSlideConstraints with showLeft true, and mode 1
            // the same as with showLeft false.
            0 -> {
                with(p1) {
                    setMargin(
                        pageHolder.pageLayout.id,
                        ConstraintSet.START,
                        pageHolder.spacing
                    )
                    // The opposite margin is set to 0 explicitly so a spacing left by an earlier
                    // mode does not stay on that side.
                    setMargin(
                        pageHolder.pageLayout.id,
                        ConstraintSet.END,
                        0
                    )
                }
            }

            1 -> {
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

            else -> {
                // Both sides get the spacing, so the page is inset equally.
                with(p1) {
                    setMargin(
                        pageHolder.pageLayout.id,
                        ConstraintSet.START,
                        pageHolder.spacing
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
}
