/*
 * Shows one ShippingMethod as a row and reports taps to its ShippingRadioGroup. Setting
 * shippingMethod fills the child views and installs a click listener. A tap on an unselected row
 * passes this view's id and the method to the group, and selection comes back through
 * setMethodSelected. The child views are inflated and looked up in init, so they exist before any
 * assignment.
 */
package com.valnoro.polabox.payment.shipping

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valnoro.polabox.R

class ShippingMethodView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Reads the button child, which follows the row's state because setSelected on a ViewGroup is
     * dispatched to its children.
     */
    val isButtonSelected: Boolean
        get() = buttonView.isSelected

    private val iconView: ImageView
    private val imageView: ImageView
    private val titleView: TextView
    private val deliveryTimeView: TextView
    private val priceView: TextView
    private val buttonView: View
    var shippingMethod: ShippingMethod? = null
        set(value) {
            field = value
            updateViews(value)
            // The listener captures the value set here and ignores taps while the row is already
            // selected, so the group hears only about changes.
            setOnClickListener {
                if (!buttonView.isSelected) {
                    notifyShippingRadioGroup(value, this)
                }
            }
        }

    internal var shippingRadioGroup: ShippingRadioGroup? = null

    init {
        View.inflate(getContext(), R.layout.payment_shipping_method_layout, this)
        iconView = findViewById(R.id.iv_icon)
        imageView = findViewById(R.id.iv_image)
        titleView = findViewById(R.id.tv_title)
        deliveryTimeView = findViewById(R.id.tv_delivery_time)
        priceView = findViewById(R.id.tv_price)
        buttonView = findViewById(R.id.shipping_method_button)
    }

    fun setMethodSelected(isSelected: Boolean) {
        setSelected(isSelected)
    }

    private fun notifyShippingRadioGroup(method: ShippingMethod?, v: ShippingMethodView) {
        shippingRadioGroup?.onShippingMethodSelected(v.getId(), method)
    }

    private fun updateViews(value: ShippingMethod?) {
        // A null method leaves every view showing its previous content.
        value?.let {
            imageView.setImageResource(it.shipping.imageRes)
            titleView.setText(it.getShippingTitle(getResources()))
            priceView.setText(shippingMethod?.price?.toString())
            // Only positive resource ids are applied, so a type without an icon keeps whatever
            // icon was shown before.
            if (it.shipping.iconRes > 0) {
                iconView.setImageResource(it.shipping.iconRes)
            }
            setSelected(it.isSelected)
            deliveryTimeView.setText(it.formatDeliveryDates(false))
        }
    }
}
