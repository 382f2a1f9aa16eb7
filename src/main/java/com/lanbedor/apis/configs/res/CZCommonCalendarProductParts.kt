/*
 * Groups a page's photo area and its content description into one value.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonCalendarProductParts(
    val photos: CZCommonCalendarProductPhotos,
    val content: CZCommonCalendarProductContent
)
