/*
 * Wraps the single frame that positions a page's photo area.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonCalendarProductPhotos(
    val frame: CZCommonFrame
)
