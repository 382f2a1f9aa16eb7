package app.colors

/** The kind of components a [ColorSpace2] holds, and how many. */
enum class ColorModel(val componentCount: Int) {
    RGB(3),
    XYZ(3),
    LAB(3),
    CMYK(4)
}
