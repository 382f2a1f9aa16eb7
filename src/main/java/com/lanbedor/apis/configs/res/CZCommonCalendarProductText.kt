/*
 * Text block settings: frame, colour, type, font and size, alignment, and per-line character and
 * line-count limits.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonCalendarProductText(
    val frame: CZCommonFrame,
    val color: String,
    val type: String,
    val font: String,
    val fontSize: Int,
    val alignment: CZCommonCalendarProductAlignment,
    val maxCharactersPerLine: Int,
    val maxNumberOfLines: Int
)
