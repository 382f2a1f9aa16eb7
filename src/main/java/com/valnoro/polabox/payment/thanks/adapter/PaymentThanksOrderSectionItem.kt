/*
 * Inflates a section with a title, an icon and a description and fills them from the XML
 * attributes given at inflation. The description can later be replaced through setDescription.
 */
package com.valnoro.polabox.payment.thanks.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnoro.polabox.R
import app.resources8.Styleable

class PaymentThanksOrderSectionItem @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    private val descriptionView: TextView

    init {
        ViewGroup.inflate(context, R.layout.payment_thanks_order_section_item, this)
        val titleView: TextView = findViewById(R.id.tv_title)
        val iconView: ImageView = findViewById(R.id.iv_icon)
        descriptionView = findViewById(R.id.tv_description)

        // Attributes are read by position in the Styleable array: 2 for the title, 0 for the
        // description and 1 for the icon, which falls back to 0 when unset. The array is recycled
        // in finally even if a lookup throws.
        val ta = context.obtainStyledAttributes(attrs,
            Styleable.PaymentThanksOrderSectionItem, 0, 0)
        try {
            titleView.setText(ta.getString(2))
            descriptionView.setText(ta.getString(0))
            val drawableId = ta.getResourceId(1, 0)
            iconView.setImageResource(drawableId)
        } finally {
            ta.recycle()
        }
    }

    fun setDescription(email: String) {
        descriptionView.setText(email)
    }
}
