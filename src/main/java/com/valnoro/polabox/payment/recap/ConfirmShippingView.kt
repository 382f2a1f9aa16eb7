/*
 * A RelativeLayout that inflates a shipping-confirmation layout and, through setShipping, shows
 * one ShippingMethod. setShipping sets the button's selected state, the shipping title and the
 * delivery dates. The three child views are looked up once in init.
 */
package com.valnoro.polabox.payment.recap

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R
import com.valnoro.polabox.payment.shipping.ShippingMethod

class ConfirmShippingView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val confirmButton: View
    private val titleView: TextView
    private val deliveryTimeView: TextView

    init {
        View.inflate(context, R.layout.payment_confirm_shipping_layout, this)
        confirmButton = findViewById(R.id.btn_confirm)
        titleView = findViewById(R.id.tv_title)
        deliveryTimeView = findViewById(R.id.tv_delivery_time)
    }

    fun setShipping(shippingMethod: ShippingMethod) {
        // The button's selected state mirrors the method's selection, so the selected style tracks
        // the model.
        confirmButton.isSelected = shippingMethod.isSelected

        val shipping = shippingMethod.shipping
        val price = shippingMethod.price
        // A missing price passes null, and getTitle then receives no price text.
        titleView.text = shipping.getTitle(resources, price?.toString())

        deliveryTimeView.text = shippingMethod.formatDeliveryDates(true)
    }
}
