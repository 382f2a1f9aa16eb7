/*
 * Width and height as floats, used by CZCommonCalendarProductPage as its page size.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonCalendarProductPageSizeCm(
    val width: Float,
    val height: Float
)
