/*
 * Product tag, base price and upsell option prices keyed by the model's int codes.
 */
package com.valnoro.polabox.customization.dibond.export

import android.os.Parcelable

import com.valnoro.polabox.shared.Price

import kotlinx.android.parcel.Parcelize

@Parcelize
data class DibondCustoProduct(
        val tag: String,
        val price: Price,
        val options: Map<Int, Price>
) : Parcelable
