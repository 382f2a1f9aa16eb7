/*
 * Holds an optional unit price, pack size and pack price together.
 */
package com.lanbedor.kustom.base.model

import androidx.annotation.Keep
import com.lanbedor.model.Amount

@Keep
data class AdditionalPageConfig(
    val unitPrice: Amount?,
    val packSize: Int?,
    val packPrice: Amount?
)
