/*
 * A horizontal row that inflates login_provider_view into itself and fills its icon, label and
 * label colour from XML attributes. It has no constructor without an AttributeSet, so it is built
 * only from layout inflation.
 */
package com.valnoro.polabox.login.choice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.valnoro.polabox.R
import theme.getColorFromAttr as resolveColor

class LoginProviderView(context: Context, attributes: AttributeSet) :
    LinearLayout(context, attributes) {
    init {

        @ColorInt
        val defaultTextColor = context.resolveColor(R.attr.content_onKind_defaultConstant)

        orientation = HORIZONTAL
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing3w)
        val spacing2w = resources.getDimensionPixelSize(R.dimen.spacing2w)
        // Horizontal padding uses spacing3w and vertical padding uses spacing2w.
        setPadding(spacing, spacing2w, spacing, spacing2w)
        setBackgroundResource(R.drawable.rounded_rectangle_white_login_btn)

        // Attaches the inflated children to this row, so the findViewById calls below only work
        // after this line.
        inflate(context, R.layout.login_provider_view, this)

        gravity = Gravity.CENTER_VERTICAL

        val name = findViewById<TextView>(R.id.tv_name)
        val icon = findViewById<ImageView>(R.id.iv_icon)

        // The indices 0 to 3 used below follow the order of the entries in
        // R.styleable.LoginProviderView.
        val styledAttributes = context.obtainStyledAttributes(
            attributes,
            R.styleable.LoginProviderView,
            0, 0
        )

        try {
            icon.setImageDrawable(styledAttributes.getDrawable(0))
            // The value is not used; the call only makes a missing providerName attribute fail
            // construction.
            styledAttributes.getString(1)
                ?: throw IllegalArgumentException("The field `providerName` must not be null")
            name.setTextColor(defaultTextColor.let {
                // If no colour is given at index 3, the theme's default content colour is used.
                styledAttributes.getColor(
                    3,
                    it
                )
            })
            name.text = styledAttributes.getString(2)

        } finally {
            // In finally, so the TypedArray is returned even when the providerName check throws.
            styledAttributes.recycle()
        }

    }
}
