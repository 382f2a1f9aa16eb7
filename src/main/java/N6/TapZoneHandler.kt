/*
 * Maps a tap to previous or next navigation by comparing its x with half of the holder's
 * lastClickCoordinates x, and mirrors the choice for right-to-left layouts.
 */
package N6

/**
 * Chooses between the previous and the next story from the half of the view that was tapped.
 */
class TapZoneHandler(
    val holder: ViewCallbacks
) : TapHandler(holder) {
    /**
     * With a lastClickCoordinates x of 1000, a tap at 300 means previous in left-to-right layouts
     * and next in right-to-left ones. A null from layoutDirectionLtr counts as right-to-left.
     */
    override fun onPrimaryTap(clickCoordinates: Pair<Float, Float>) {
        if (clickCoordinates.first < holder.lastClickCoordinates.first / 2) {
            if (holder.layoutDirectionLtr.invoke() == true) {
                holder.onPreviousClick.invoke()
            } else {
                holder.onNextClick.invoke(true)
            }
        } else {
            if (holder.layoutDirectionLtr.invoke() == true) {
                holder.onNextClick.invoke(true)
            } else {
                holder.onPreviousClick.invoke()
            }
        }
    }

    /**
     * Applies the same rules as onPrimaryTap.
     */
    override fun onSecondaryTap(clickCoordinates: Pair<Float, Float>) {
        if (clickCoordinates.first < holder.lastClickCoordinates.first / 2) {
            if (holder.layoutDirectionLtr.invoke() == true) {
                holder.onPreviousClick.invoke()
            } else {
                holder.onNextClick.invoke(true)
            }
        } else {
            if (holder.layoutDirectionLtr.invoke() == true) {
                holder.onNextClick.invoke(true)
            } else {
                holder.onPreviousClick.invoke()
            }
        }
    }
}
