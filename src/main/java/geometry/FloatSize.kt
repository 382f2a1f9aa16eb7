package geometry

/** A width and a height in floating point (for instance a print's size in centimetres). */
data class FloatSize(val width: Float, val height: Float)
