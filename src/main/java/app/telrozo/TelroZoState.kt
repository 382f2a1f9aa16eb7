package app.telrozo

/**
 * currentCover may be null, and selectedPage is stored without any range check.
 */
data class TelroZoState(
    val currentCover: CoverData?,
    val layouts: Di.b_2<*>,
    val selectedPage: Int,
) {
    companion object {

        fun of(
            currentCover: CoverData?,
            layouts: Di.b_2<*>,
            selectedPage: Int
        ): TelroZoState {
            return TelroZoState(currentCover, layouts, selectedPage)
        }
    }
}
