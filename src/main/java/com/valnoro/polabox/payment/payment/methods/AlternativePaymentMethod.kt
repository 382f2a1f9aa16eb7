/*
 * Wraps a ProcessOut gateway configuration as a payment method that pays through that gateway.
 * Parcelling goes through ProcessoutGatewayConfiguration in both directions: writeToParcel
 * converts apm into one and writes it, and the Parcel constructor reads one back and converts it
 * to a GatewayConfiguration.
 */
package com.valnoro.polabox.payment.payment.methods

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.valnoro.polabox.R
import com.valnoro.polabox.payment.payment.PaymentHandler
import com.valnoro.polabox.payment.recap.RecapFragment
import com.valnoro.polabox.shared.Price
import com.processout.processout_sdk.GatewayConfiguration

internal class AlternativePaymentMethod(
    private val apm: GatewayConfiguration
): PaymentMethod {
    constructor(source: Parcel) : this(
        ProcessoutGatewayConfiguration(source).toGatewayConfiguration()
    )

    override val name: String?
        get() = apm.name

    override val logoUrl: String
        get() = apm.gateway.logoUrl

    override fun buttonLabel(context: Context, price: Price?): String {
        // The price's text fills the format argument of the pay-order string, and a null price
        // passes null there.
        return context.getString(R.string.summary_order_validate_button_pay_order, price?.toString())
    }

    override suspend fun pay(paymentHandler: PaymentHandler, fragment: RecapFragment) {
        paymentHandler.payWithGateway(apm, fragment)
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        val configuration = ProcessoutGatewayConfiguration(apm)
        parcel?.let { configuration.writeToParcel(it, flags) }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android's
     * Parcelable lookup needs.
     */
    companion object CREATOR : Parcelable.Creator<AlternativePaymentMethod> {
        override fun createFromParcel(source: Parcel) = AlternativePaymentMethod(source)

        override fun newArray(size: Int) = arrayOfNulls<AlternativePaymentMethod?>(size)
    }
}
