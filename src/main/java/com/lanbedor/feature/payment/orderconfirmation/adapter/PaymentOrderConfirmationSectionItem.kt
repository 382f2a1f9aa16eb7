/*
 * A compound view that inflates its layout into itself. It fills the title, description and icon
 * from the PaymentThanksOrderSectionItem XML attributes. The description view is kept as a field
 * so setDescription can replace that text later.
 */
package com.lanbedor.feature.payment.orderconfirmation.adapter

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.resources8.LayoutIds
import app.resources8.Styleable
import app.resources8.ViewIds

/**
 * Takes a non-null AttributeSet, so it must be created with attributes, as XML inflation supplies.
 */
class PaymentOrderConfirmationSectionItem(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    val descriptionView: TextView

    init {
        inflate(context, LayoutIds.payment_thanks_order_section_item, this)

        val title = findViewById<TextView>(ViewIds.tv_title)
        val icon = findViewById<ImageView>(ViewIds.iv_icon)
        descriptionView = findViewById(ViewIds.tv_description)

        val attributes = context.obtainStyledAttributes(attrs, Styleable.PaymentThanksOrderSectionItem, 0, 0)
        try {
            title.text = attributes.getString(Styleable.PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_title)
            descriptionView.text =
                attributes.getString(Styleable.PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_desc)
            // A missing icon attribute yields 0, which leaves the icon without an image.
            icon.setImageResource(
                attributes.getResourceId(Styleable.PaymentThanksOrderSectionItem_lanbedor_thanks_order_section_icon, 0)
            )
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            attributes.recycle()
        }
    }

    /**
     * Overwrites the description from XML, for example with the order email.
     */
    fun setDescription(email: String) {
        descriptionView.text = email
    }
}
