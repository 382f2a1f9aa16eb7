/*
 * Shows the cart's checkout summary: the shipping and total prices, an out-of-stock warning, a
 * promo code area and the checkout button. setPromoCode chooses between two states: no promo code,
 * with an add button and a description, or a code applied, with the code, an edit button and its
 * price. showNoPromoCode and showPromoCodeApplied set the same five views to opposite
 * visibilities.
 */
package com.lanbedor.cart.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import databinding.CartCheckoutPanelBinding

internal class CartCheckoutPanelLayout : ConstraintLayout {
    private val binding: CartCheckoutPanelBinding

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        binding = CartCheckoutPanelBinding.inflate(LayoutInflater.from(context), this)
    }

    fun setCheckoutCtaState(isEnabled: Boolean) {
        binding.cartCheckoutButton.isEnabled = isEnabled
    }

    fun setShippingPrice(price: String) {
        binding.cartCheckoutShipping.text = price
    }

    fun setTotalPrice(price: String) {
        binding.cartCheckoutTotalPrice.text = price
    }

    fun setOutOfStockWarningVisibility(isVisible: Boolean) {
        binding.tvOutOfStockWarning.isVisible = isVisible
    }

    /**
     * The same listener serves both add and edit. Only one of those two buttons is visible at a
     * time, as decided by setPromoCode.
     */
    fun setPromoLinkListener(listener: () -> Unit) {
        binding.btnAddPromoCode.setOnClickListener { onPromoAddClick(listener) }
        binding.btnEditPromoCode.setOnClickListener { onPromoEditClick(listener) }
    }

    fun setPromoCode(promoCode: String?) {
        // Both null and "" count as no promo code, so setPromoCode("") shows the add button and
        // hides the applied code.
        if (promoCode == null || promoCode.isEmpty()) {
            showNoPromoCode()
        } else {
            showPromoCodeApplied(promoCode)
        }
    }

    /**
     * Only sets the text. The price is visible only after setPromoCode has been called with a
     * non-empty code.
     */
    fun setPromoPriceApplied(price: String) {
        binding.tvPromoCodePrice.text = price
    }

    private fun showNoPromoCode() {
        binding.tvPromoCodeApplied.isVisible = false
        binding.btnEditPromoCode.isVisible = false
        binding.btnAddPromoCode.isVisible = true
        binding.tvPromoCodeDescription.isVisible = true
        binding.tvPromoCodePrice.isVisible = false
    }

    private fun showPromoCodeApplied(promoCode: String) {
        binding.tvPromoCodeApplied.isVisible = true
        binding.btnEditPromoCode.isVisible = true
        binding.btnAddPromoCode.isVisible = false
        binding.tvPromoCodeDescription.isVisible = false
        binding.tvPromoCodePrice.isVisible = true
        binding.tvPromoCodeApplied.text = promoCode
    }

    fun setOnCheckoutCtaClickListener(action: () -> Unit) {
        binding.cartCheckoutButton.setOnClickListener { onCheckoutClick(action) }
    }

    //region Actions
    private fun onCheckoutClick(listener: () -> Unit) {
        listener.invoke()
    }

    private fun onPromoAddClick(listener: () -> Unit) {
        listener.invoke()
    }

    private fun onPromoEditClick(listener: () -> Unit) {
        listener.invoke()
    }
    //endregion
}
