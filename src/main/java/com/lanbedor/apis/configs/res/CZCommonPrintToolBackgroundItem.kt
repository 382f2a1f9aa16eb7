/*
 * Models a print background choice as either a color with font color string pair, or a pattern
 * string.
 */
package com.lanbedor.apis.configs.res

sealed class CZCommonPrintToolBackgroundItem {
    data class Color(val color: String, val fontColor: String) : CZCommonPrintToolBackgroundItem()
    data class Pattern(val pattern: String) : CZCommonPrintToolBackgroundItem()
}
