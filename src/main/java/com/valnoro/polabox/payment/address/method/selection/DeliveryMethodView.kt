/*
 * Compound view that inflates the delivery-method layout into itself and fills its image and name
 * from XML attributes at construction, while callers set the description later through
 * setDescription.
 */
package com.valnoro.polabox.payment.address.method.selection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.LayoutDeliveryMethodBinding

class DeliveryMethodView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    private val binding = LayoutDeliveryMethodBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Indices 0 and 1 are positions in the DeliveryMethodView styleable array; an unset
        // attribute reads as null and the layout's own content is kept.
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.DeliveryMethodView, 0, 0)

        try {
            val drawable = typeArray.getDrawable(0)
            val text = typeArray.getString(1)

            drawable?.let { binding.image.setImageDrawable(drawable) }
            text?.let { binding.tvName.text = text }

        } finally {
            // Recycled in finally so the TypedArray is released even when a read throws.
            typeArray.recycle()
        }
    }

    fun setDescription(description: String) {
        binding.tvDescription.text = description
    }

}
