/*
 * Holds cover settings as two strings, type and ratio, with the ratio kept as text.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarProductCover(
        val type: String,
        val ratio: String
)
