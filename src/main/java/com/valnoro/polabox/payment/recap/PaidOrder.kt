/*
 * A completed order as a Parcelable value: number, totals, articles, order info and payment type.
 * paymentType is private but is still parcelled by @Parcelize.
 */
package com.valnoro.polabox.payment.recap

import android.os.Parcelable
import com.valnoro.polabox.payment.payment.PaymentType
import com.valnoro.polabox.payment.thanks.OrderInfo
import com.valnoro.polabox.shared.Price
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaidOrder(val number: String,
                     val price: Price,
                     val shippingPrice: Price,
                     val articles: List<PaidArticle>,
                     val orderInfo: OrderInfo,
                     private val paymentType: PaymentType) : Parcelable
