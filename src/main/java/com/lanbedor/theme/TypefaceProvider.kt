package com.lanbedor.theme

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

object TypefaceProvider {
    /** The colour that the context's theme gives [attr], whether a colour resource or a literal. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        require(context.theme.resolveAttribute(attr, value, true)) { "Theme has no value for attribute $attr" }
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }
}
