/*
 * Cart price summary view. displayCart fills the subtotal, the shipping label and price, the
 * discount row and the total from a CZCart, and the suspending displayPromoIcon reveals the promo
 * icon and its tutorial bubble. Callers supply the click actions for the discount row and the
 * promo icon, which are wrapped in small listeners. The tutorial hides itself through its OK and
 * close buttons or after a timeout.
 */
package com.valnoro.polabox.payment.cart

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.PaymentCartLayoutPricesBinding
import com.valnoro.polabox.datamodel.entity.payment.CZCart
import com.valnoro.polabox.shared.Price
import kotlinx.coroutines.delay

class CartPricesView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val binding = PaymentCartLayoutPricesBinding.inflate(LayoutInflater.from(context), this)

    private fun showDiscount(promoCode: String?, promoTotal: Price?) {
        // A null or empty code shows the generic label and hides the amount; when a code is
        // present but promoTotal is null, the amount text is left empty.
        if (promoCode.isNullOrEmpty()) {
            binding.paymentCartDiscount.setText(R.string.cart_promo_code)
            binding.paymentCartDiscountAmount.isVisible = false
        } else {
            binding.paymentCartDiscountAmount.isVisible = true
            binding.paymentCartDiscount.text = promoCode
            binding.paymentCartDiscountAmount.text = promoTotal?.toString()
        }
    }

    private fun showTotalPrice(cart: CZCart) {
        // A zero total leaves the field blank instead of showing an amount.
        binding.paymentCartTotalPrice.text = if (cart.isTotalZero) "" else "${cart.total}"
    }


    private fun hidePromoTutorial() {
        binding.promoTutoGroup.isGone = true
    }

    init {
        binding.promoTutoOk.setOnClickListener { hidePromoTutorial() }
        binding.promoTutoClose.setOnClickListener { hidePromoTutorial() }
    }

    /**
     * Must run in a coroutine: it shows the icon, waits 2 s, shows the tutorial, then hides it 4 s
     * later, about 6 s in all. Cancelling the coroutine during a delay skips the remaining steps.
     */
    suspend fun displayPromoIcon() {
        binding.promoIcon.isVisible = true
        delay(2000)
        binding.promoTutoGroup.isVisible = true
        delay(4000)
        hidePromoTutorial()
    }

    fun setDiscountClickable(enable: Boolean) {
        binding.paymentCartDiscount.isClickable = enable
    }

    fun setOnClickDiscount(action: () -> Unit) {
        binding.paymentCartDiscount.setOnClickListener(DiscountClickListener(action))
    }

    fun setOnClickPromoIcon(action: () -> Unit) {
        binding.promoIcon.setOnClickListener(PromoIconClickListener(action))
    }

    fun displayCart(cart: CZCart, expressSelected: Boolean) {
        val shippingName = if (expressSelected) R.string.shipping_choice_express else R.string.shipping_choice_classic
        binding.paymentCartSubTotalPrice.text = "${cart.subTotal}"
        binding.paymentCartShippingPrice.text = "${cart.shippingTotal}"
        binding.paymentCartShipping.text = resources.getString(shippingName)
        showDiscount(cart.promoCode, cart.promoTotal)
        showTotalPrice(cart)

    }


    private class DiscountClickListener(val action: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            action()
        }
    }

    private class PromoIconClickListener(val action: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            action()
        }
    }

}
