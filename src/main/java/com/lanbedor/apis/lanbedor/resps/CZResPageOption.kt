/*
 * Page display options: frame colour name, background colour, title, subtitle and subtitle list,
 * and overlay; all nullable.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResPageOption(
        val frame_color_name: String?,
        val background_color: String?,
        val title: String?,
        val subtitle: String?,
        val subtitles: List<String>?,
        val overlay: String?
)
