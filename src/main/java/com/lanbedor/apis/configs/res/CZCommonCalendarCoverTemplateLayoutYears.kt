/*
 * Places the years on a cover with a frame, a separator string and an optional color.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverTemplateLayoutYears(
        val frame: CZCommonFrame,
        val separator: String,
        val color: String?
)
