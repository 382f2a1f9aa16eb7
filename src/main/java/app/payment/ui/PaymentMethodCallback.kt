package app.payment.ui

import com.lanbedor.feature.payment.methods.PaymentMethod

/** A payment sheet told which method the user picked in it. */
interface PaymentMethodCallback {
    fun onPaymentMethodSelected(paymentMethod: PaymentMethod)
}
