/*
 * Pairs a cover icon's type string with its required frame.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverIcon(
    val type: String,
    val frame: CZCommonFrame
)
