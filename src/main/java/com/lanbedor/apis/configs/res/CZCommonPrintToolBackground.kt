/*
 * Background choice made of one initial item plus an array of allowed items.
 */
package com.lanbedor.apis.configs.res

import androidx.annotation.Keep

@Keep
data class CZCommonPrintToolBackground(
    val initial: CZCommonPrintToolBackgroundItem,
    val allowed: Array<CZCommonPrintToolBackgroundItem>,
)
