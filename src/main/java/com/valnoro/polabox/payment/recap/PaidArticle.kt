/*
 * A purchased article as a Parcelable value, with a product tag, unit price, quantity and two
 * optional tags.
 */
package com.valnoro.polabox.payment.recap

import android.os.Parcelable
import com.valnoro.polabox.shared.Price
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaidArticle(val productTag: String,
                       val price: Price,
                       val quantity: Int,
                       val productPageTag: String?,
                       val productGroupTag: String?) : Parcelable
