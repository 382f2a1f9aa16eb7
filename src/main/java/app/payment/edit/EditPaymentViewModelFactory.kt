package app.payment.edit

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.methods.PaymentMethod
import lifecycle.JsonUtils

/**
 * Builds the sheet's view model from its arguments: the cart and the current payment method as
 * JSON ([ARG_CART], [ARG_PAYMENT_METHOD]) and the method's id ([ARG_PAYMENT_METHOD_ID], optional).
 */
class EditPaymentViewModelFactory(private val application: Application, private val arguments: Bundle) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = EditPaymentViewModel(
        application,
        requireNotNull(JsonUtils.fromJson(Cart::class.java, requireNotNull(arguments.getString(ARG_CART)))),
        requireNotNull(JsonUtils.fromJson(PaymentMethod::class.java, requireNotNull(arguments.getString(ARG_PAYMENT_METHOD)))),
        arguments.getString(ARG_PAYMENT_METHOD_ID),
    ) as T

    companion object {
        const val ARG_CART = "payment_cart"
        const val ARG_PAYMENT_METHOD = "payment_method"
        const val ARG_PAYMENT_METHOD_ID = "payment_country_tag"
    }
}
