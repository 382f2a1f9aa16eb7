/*
 * Immutable holder of an optional current cover, an immutable layout list and a selected page
 * index; data class equality compares all three.
 */
package app.telrozo

import kotlinx.collections.immutable.ImmutableList

data class TelroZoState(
    val currentCover: CoverData?,
    val layouts: ImmutableList<CoverData>,
    val selectedPage: Int,
) {
    companion object {

        /**
         * Only forwards to the constructor, without checking selectedPage against the layouts.
         */
        fun of(
            currentCover: CoverData?,
            layouts: ImmutableList<CoverData>,
            selectedPage: Int
        ): TelroZoState {
            return TelroZoState(currentCover, layouts, selectedPage)
        }
    }
}
