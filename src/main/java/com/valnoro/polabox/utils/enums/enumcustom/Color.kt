/*
 * Holds fixed color palettes for pola, mosaic, frame, album and calendar customisation, plus two
 * helpers that turn a stored string back into a CustoBackground.Color. The palettes are arrays or
 * lists of CustoBackground.Color, except the calendar defaults, which are bare hex strings.
 * findOrNullColorsFromHex hands printColor to the private scanner as the compared attribute.
 * colorFromFrameColorName uses a fixed mapping instead. Both return null rather than a default, so
 * callers must handle a miss.
 */
package com.valnoro.polabox.utils.enums.enumcustom

import com.valnoro.polabox.fragments.custom.basic.CustoBackground

// Case-insensitive lookup among all predefined colors; a null matchingString never matches
private fun findOrNullColorsFrom(matchingString: String?,
                                 colorAttributeGetter: (CustoBackground.Color) -> String): CustoBackground.Color? {
    for (color in CustoBackground.Color.ALL) {
        if (colorAttributeGetter(color).lowercase() == matchingString?.lowercase()) return color
    }
    return null
}

/**
 * The first two entries are predefined colors. The rest are built inline from two hex strings,
 * each with "#FFFFFF" as its second argument.
 */
val colorsForPola = arrayOf(
        CustoBackground.Color.WHITE,
        CustoBackground.Color.BLACK,
        CustoBackground.Color("#EABEB0", "#FFFFFF"),
        CustoBackground.Color("#6C1D45", "#FFFFFF"),
        CustoBackground.Color("#C4D4DD", "#FFFFFF"),
        CustoBackground.Color("#E0C6AD", "#FFFFFF"),
        CustoBackground.Color("#FFD100", "#FFFFFF"),
        CustoBackground.Color("#00A7B5", "#FFFFFF"),
        CustoBackground.Color("#B5E3D8", "#FFFFFF"),
        CustoBackground.Color("#B6B8DC", "#FFFFFF"),
        CustoBackground.Color("#002855", "#FFFFFF"),
        CustoBackground.Color("#AC145A", "#FFFFFF")
)

val colorsForMosaic = arrayOf(
        CustoBackground.Color.WHITE,
        CustoBackground.Color.BLACK
)

/**
 * Unlike the other palettes, the frame palettes are Lists rather than Arrays, so callers index and
 * iterate them through the List API.
 */
val colorsForFrame = listOf(
        CustoBackground.Color.WHITE,
        CustoBackground.Color.BLACK
)

val colorsForFrame40x40 = listOf(
        CustoBackground.Color.BLACK
)

val colorsForAlbum = arrayOf(
        CustoBackground.Color.PINK,
        CustoBackground.Color.MAGENTA,
        CustoBackground.Color.BLACK,
        CustoBackground.Color.LIGHT_GREY,
        CustoBackground.Color.BEIGE,
        CustoBackground.Color.GOLD,
        CustoBackground.Color.TEAL,
        CustoBackground.Color.LAVENDER,
        CustoBackground.Color.PALE_AQUA,
        CustoBackground.Color.DARK_NAVY,
        CustoBackground.Color.BURGUNDY
)

val defaultColorsForCalendar = arrayOf("#FFC300", "#C3D3DD", "#FFB9BC", "#04979F", "#CD0567", "#001F63")

/**
 * Only colors in CustoBackground.Color.ALL can be found. Case is ignored, so "#ffffff" and
 * "#FFFFFF" match the same color.
 */
fun findOrNullColorsFromHex(rgb: String?): CustoBackground.Color? {
    return findOrNullColorsFrom(rgb) {
        it.printColor
    }
}

/**
 * Matching is exact and case-sensitive: "White" returns null, unlike the hex lookup, which ignores
 * case.
 */
fun colorFromFrameColorName(frameColorName: String): CustoBackground.Color? {
    return when (frameColorName) {
        "white" -> CustoBackground.Color.WHITE
        "black" -> CustoBackground.Color.BLACK
        else -> null
    }
}
