/*
 * One cover layout with a required tag, slot, photo, years, icons and texts, plus an optional
 * backendExportTag.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverTemplateLayout(
    val tag: String,
    val backendExportTag: String?,
    val slot: CZCommonCalendarCoverTemplateLayoutSlot,
    val photo: CZCommonCalendarCoverTemplateLayoutPhoto,
    val years: CZCommonCalendarCoverTemplateLayoutYears,
    val icons: Array<CZCommonCalendarCoverIcon>,
    val texts: Array<CZCommonCalendarCoverText>
)
