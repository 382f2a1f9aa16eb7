/*
 * A cover template combining a background, a title flag and its layout list.
 */
package com.lanbedor.apis.configs.res

data class CZCommonCalendarCoverTemplate(
    val background: CZCommonCalendarCoverTemplateBackground,
    val hasTitle: Boolean,
    val layouts: Array<CZCommonCalendarCoverTemplateLayout>
)
