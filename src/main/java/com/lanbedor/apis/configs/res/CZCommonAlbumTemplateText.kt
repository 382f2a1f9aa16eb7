/*
 * Album template text slot with optional frame, alignment, fonts and sizes; only line spacing is
 * required.
 */
package com.lanbedor.apis.configs.res

data class CZCommonAlbumTemplateText(
    val frame: CZCommonFrame?,
    val alignment: CZCommonTextAlignment?,
    val fonts: Array<String>?,
    val sizes: Array<Int>?,
    val line_spacing: Int
)
