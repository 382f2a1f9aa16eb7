/*
 * Describes a cover text area by its frame, optional color and type, and a maxCharacters limit.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverText(
        val frame: CZCommonFrame,
        val color: String?,
        val type: String?,
        val maxCharacters: Int
)
