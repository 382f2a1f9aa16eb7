/*
 * Calendar page description combining a centimetre size, background asset tag, tint colours and
 * its part layout.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonCalendarProductPage(
    val sizeCm: CZCommonCalendarProductPageSizeCm,
    val backgroundAssetTag: String,
    val tintColors: Array<String>,
    val parts: CZCommonCalendarProductParts
)
