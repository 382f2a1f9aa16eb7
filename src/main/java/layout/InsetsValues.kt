package layout

/** Window insets in pixels, one value a side. */
data class InsetsValues(val left: Int, val top: Int, val right: Int, val bottom: Int)
