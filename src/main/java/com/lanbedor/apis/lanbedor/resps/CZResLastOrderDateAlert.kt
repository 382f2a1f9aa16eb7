/*
 * Wrapper around an optional config; @Keep stops shrinking from removing the class.
 */
package com.lanbedor.apis.lanbedor.resps

import androidx.annotation.Keep

@Keep
data class CZResLastOrderDateAlert(
    val config: CZResLastOrderDateConfig?
)
