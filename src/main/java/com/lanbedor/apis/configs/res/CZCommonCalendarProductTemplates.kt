/*
 * Plain pair of type and ratio strings with no further structure.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonCalendarProductTemplates(
    val type: String,
    val ratio: String
)
