/*
 * Cover background settings where only initialColor and hasBorders are non-null; the other fields
 * may be absent.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverTemplateBackground(
    val type: String?,
    val backendExportTag: String?,
    val initialColor: String,
    val colors: Array<String>?,
    val hasBorders: Boolean
)
