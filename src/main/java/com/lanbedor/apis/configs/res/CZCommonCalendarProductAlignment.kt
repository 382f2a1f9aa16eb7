/*
 * Holds the x and y alignment values as plain strings rather than a fixed set.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarProductAlignment(
        val x: String,
        val y: String
)
