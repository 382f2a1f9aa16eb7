/*
 * Switches the text to the error colour while an error is set. When the error is cleared with
 * null, it restores the last colour set that was not the error colour.
 */
package com.valnoro.polabox.shared.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.valnoro.polabox.R

class CZEditTextView(context: Context, attributeSet: AttributeSet?) :
        EditText(context, attributeSet) {
    private val errorColor: Int
    private var defaultColor: Int

    init {
        errorColor = ContextCompat.getColor(context, R.color.error)
        defaultColor = currentTextColor
    }

    private fun setErrorTextColor(error: CharSequence?) {
        error?.let { setTextColor(errorColor) } ?: setTextColor(defaultColor)
    }

    override fun setError(error: CharSequence?) {
        super.setError(error)
        setErrorTextColor(error)
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        // Only colours other than the error colour are remembered. This keeps setErrorTextColor
        // from overwriting defaultColor when it applies errorColor.
        if (color != errorColor) defaultColor = color
    }

    override fun setError(error: CharSequence?, icon: Drawable?) {
        super.setError(error, icon)
        setErrorTextColor(error)
    }
}
