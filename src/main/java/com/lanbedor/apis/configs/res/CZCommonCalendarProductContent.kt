/*
 * Describes a page content area as a frame, a grid and a texts array that equals compares by
 * reference.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarProductContent (
        val frame: CZCommonFrame,
        val grid: CZCommonCalendarProductGrid,
        val texts: Array<CZCommonCalendarProductText>
)
