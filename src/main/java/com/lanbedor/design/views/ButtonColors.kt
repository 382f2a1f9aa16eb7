package com.lanbedor.design.views

import android.widget.TextView
import androidx.core.content.ContextCompat

object ButtonColors {
    /** Colours [button]'s text with the colour resource [colorRes]. */
    @JvmStatic
    fun setTextColorRes(button: TextView, colorRes: Int) {
        button.setTextColor(ContextCompat.getColor(button.context, colorRes))
    }
}
