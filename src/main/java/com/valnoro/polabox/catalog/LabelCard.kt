/*
 * Shows a small, centered, all-caps white label on a rounded background. It stays hidden unless
 * setLabel receives a CategoryLabel that has text.
 */
package com.valnoro.polabox.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.valnoro.polabox.R
import com.valnoro.polabox.home.catalog.categories.CategoryLabel
import lib.core.design.colors.NamedColor
import lib.core.design.utils.tintedWithColorName

class LabelCard(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.right_left_label_card_padding)
        setPadding(
            dimensionPixelSize,
            0,
            dimensionPixelSize,
            resources.getDimensionPixelSize(R.dimen.bottom_label_card_padding)
        )
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Lanbedor_Overline)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        isAllCaps = true
        gravity = Gravity.CENTER
        background = ContextCompat.getDrawable(context, R.drawable.rounded_rectangle_label_collection)
    }

    /**
     * Loads a new rounded drawable on each call and tints it with the label's color name, using
     * the name of NamedColor.BLACK when color is null. The view is shown only when the label is
     * non-null, its text is non-empty and the drawable loaded. In every other case, including a
     * null label, the view becomes GONE and keeps its previous text.
     */
    fun setLabel(product: CategoryLabel?) {
        val drawable = ContextCompat.getDrawable(context, R.drawable.rounded_rectangle_label_collection)
        if (product != null) {
            if (!product.text.isNullOrEmpty() && drawable != null) {
                text = product.text
                background = tintedWithColorName(drawable, product.color ?: NamedColor.BLACK.name)
                visibility = View.VISIBLE
                return
            }
        }
        visibility = View.GONE
    }
}
