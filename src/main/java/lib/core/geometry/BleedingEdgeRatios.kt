package lib.core.geometry

/** The part of each side of a print cut off in making it, as a ratio of the print's height (top, bottom) or width (right, left). */
data class BleedingEdgeRatios(val top: Float, val bottom: Float, val right: Float, val left: Float)
