package app.payment

import com.lanbedor.feature.payment.methods.PaymentMethod

/** A screen (the checkout recap) told that the user changed the payment method. */
interface PaymentMethodCallBack {
    fun onPaymentMethodChanged(paymentMethod: PaymentMethod)
}
