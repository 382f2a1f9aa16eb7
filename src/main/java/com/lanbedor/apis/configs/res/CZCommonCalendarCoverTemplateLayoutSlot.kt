/*
 * Holds only the frame of a cover template slot, and equality compares that frame.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverTemplateLayoutSlot(
        val frame: CZCommonFrame
)
