/*
 * Starts checkout. It rebuilds a PaymentState from the intent extras and hands it, with the cart,
 * to RecapFragment. onCreate requires the "cart", "cart_shipping" and "addresses" extras, while
 * "credit_card" is optional. It fills in the shipping methods, a FREE method for free carts, the
 * addresses and a saved card as a one-click method. The fragment is added only on first creation,
 * and back presses hide the keyboard and pop fragments before leaving the activity.
 */
package com.lanbedor.feature.payment.purchase

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.checkout.RecapFragment
import card.CreditCard
import com.lanbedor.feature.cart.model.Addresses
import com.lanbedor.feature.cart.model.Cart
import com.lanbedor.feature.payment.CartShipping
import com.lanbedor.feature.payment.methods.PaymentMethod
import lifecycle.JsonUtils
import res.R

class PaymentActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the "cart" extra and read by nothing before that.
     */
    lateinit var cart: Cart
    /**
     * A new state per activity instance; it is not saved in the bundle but rebuilt from the intent
     * on each onCreate.
     */
    val paymentState = PaymentState()

    override fun onBackPressed() {
        val container = findViewById<View>(R.id.payment_activity_fragment_container)
        // Hide the keyboard before going back
        val insetsController = ViewCompat.getWindowInsetsController(container)
        if (insetsController != null) {
            // Focus is cleared before hiding the IME, so no field keeps focus that could bring the
            // keyboard back.
            container.clearFocus()
            insetsController.hide(WindowInsetsCompat.Type.ime())
        }

        // Inner screens on the back stack are popped one at a time, and only an empty stack lets
        // the activity itself go back.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cart)

        val cartString = getIntent().getStringExtra("cart")
        // A missing extra throws IllegalArgumentException whose message is just the key, here
        // "cart".
        requireNotNull(cartString) { "cart" }
        cart = requireNotNull(JsonUtils.fromJson(Cart::class.java, cartString))
        val cartShippingString = getIntent().getStringExtra("cart_shipping")
        requireNotNull(cartShippingString) { "cart_shipping" }
        val cartShipping = requireNotNull(JsonUtils.fromJson(CartShipping::class.java, cartShippingString))
        val addressesString = getIntent().getStringExtra("addresses")
        requireNotNull(addressesString) { "addresses" }
        // Unlike the cart and shipping, a null parse result is allowed here and simply leaves the
        // addresses unset.
        val addresses = JsonUtils.fromJson(Addresses::class.java, addressesString)

        val creditCardString = getIntent().getStringExtra("credit_card")
        val creditCard = creditCardString?.let { JsonUtils.fromJson(CreditCard::class.java, it) }

        paymentState.shippingMethods = cartShipping.shippingMethods

        // This runs before the saved-card step, which sets the current method only when it is
        // still null, so a free cart keeps FREE.
        if (cart.isFree()) {
            paymentState.currentPaymentMethod = PaymentMethod(null, type = PaymentMethod.Type.FREE)
        }

        // On a fresh state the shipping address is null, so any parsed addresses are copied in.
        if (paymentState.addresses?.shippingAddress?.address1 == null) addresses?.let { paymentState.addresses = it }
        creditCard?.let { lastPayment ->
            val lastFour = lastPayment.lastFour
            // The card is used only with last digits and a positive expiry month and year; for
            // example, an expiry month of 0 skips it.
            if (lastFour != null && lastPayment.expiryMonth > 0 && lastPayment.expiryYear > 0 && paymentState.paidPaymentMethod == null) {
                // The label masks the number, so lastFour "4242" shows as "**** 4242".
                val paymentMethod = PaymentMethod(
                    "**** " + lastFour,
                    R.drawable.icon_credit_card_white,
                    type = PaymentMethod.Type.ONE_CLICK,
                )
                if (paymentState.currentPaymentMethod == null) {
                    paymentState.currentPaymentMethod = paymentMethod
                }
                // The card is always recorded as the paid method, even when the current method
                // stays FREE.
                paymentState.paidPaymentMethod = paymentMethod
            }
        }

        // After recreation the fragment manager restores the existing RecapFragment with its first
        // arguments, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = RecapFragment::class.java.newInstance()
            val bundle = Bundle().apply {
                putString("payment_state", JsonUtils.toJson(paymentState))
                // The cart goes in as a JSON String, which is Serializable, under the key "cart".
                putSerializable("cart", JsonUtils.toJson(cart))
            }
            fragment.setArguments(bundle)

            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // The tag "recap_fragment" allows later lookup with findFragmentByTag.
            fragmentTransaction.replace(R.id.payment_activity_fragment_container, fragment, "recap_fragment")
            fragmentTransaction.commit()
        }
    }
}
