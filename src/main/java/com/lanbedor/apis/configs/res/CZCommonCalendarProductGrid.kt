/*
 * Holds grid settings as a style tag, an events-available flag and the grid frame.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarProductGrid(
        val styleTag: String,
        val eventsAvailable: Boolean,
        val frame: CZCommonFrame
)
