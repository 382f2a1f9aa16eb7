/*
 * Supplies the recap screen's actions and its view model factory, chosen by kind: login, opening
 * the delivery help page, finishing with success, or building the factory from arguments.
 */
package app.cart

import android.app.Activity
import app.checkout.RecapFragment
import app.custo.editor.ViewModelFactory
import app.locale.SUPPORTED_LANGUAGES
import app.session.ApiStateManager
import app.ui.compose4.buildSettingsState
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.purchase.PaymentState
import com.valnoro.polabox.home.web.WebViewActivity
import lifecycle.JsonUtils

class ViewModelFactoryProvider(private val kind: Int, private val fragment: RecapFragment) : () -> Any? {
    override fun invoke(): Any = when (kind) {
        0 -> {
            fragment.launchLogin()
            Unit
        }
        1 -> {
            val context = fragment.requireContext()
            // Without saved settings, a freshly built settings state provides the language for the
            // help page path.
            val settings = ApiStateManager.settings ?: run {
                SUPPORTED_LANGUAGES
                buildSettingsState()
            }
            val intentUrlStr = buildString {
                append("https://support.example/hc/")
                append(settings.lang)
                append("/categories/115001947647-Delivery")
            }
            // The page opens only when the fragment has a navigator.
            if (fragment.navigator != null) {
                context.startActivity(WebViewActivity.webViewIntent(context, intentUrlStr))
            }
            Unit
        }
        2 -> {
            // When the fragment is detached, activity is null and the call does nothing.
            val activity = fragment.activity
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            Unit
        }
        else -> {
            // Both arguments are required: a missing bundle or key throws instead of producing a
            // factory.
            val paymentStateJson = fragment.requireArguments().getString("payment_state")!!
            val paymentState = JsonUtils.fromJson(PaymentState::class.java, paymentStateJson)
            val cartJson = fragment.requireArguments().getString("cart")!!
            val cart = JsonUtils.fromJson(Cart::class.java, cartJson)
            // The email may be null when there is no shipping address.
            val email = paymentState.addresses?.shippingAddress?.email
            ViewModelFactory(fragment.requireActivity().application, paymentState, cart, email)
        }
    }
}
