/*
 * Calendar cover settings holding a ratio, an initial template string and the template list.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCover(
    val ratio: Float,
    val initialTemplate: String,
    val templates: Array<CZCommonCalendarCoverTemplate>
)
