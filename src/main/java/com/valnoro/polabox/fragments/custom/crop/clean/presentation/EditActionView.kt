/*
 * A vertical view made of an icon above a label. The values can come from XML attributes when the
 * view is inflated, or from setIcon and setText later. ActionBarView creates these views and sets
 * them up through those two setters.
 */
package com.valnoro.polabox.fragments.custom.crop.clean.presentation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valnoro.polabox.R
import com.valnoro.polabox.Styleables

class EditActionView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val iconView: ImageView
    private val textView: TextView

    fun setIcon(@DrawableRes icon: Int) {
        iconView.setImageResource(icon)
    }

    fun setText(@StringRes txt: Int) {
        textView.setText(txt)
    }

    /**
     * iconView and textView have to be found before the attributes are applied, because setIcon
     * uses iconView.
     */
    init {
        inflate(context, R.layout.view_edit_action, this)
        orientation = VERTICAL
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.EditActionView, 0, 0)
        iconView = findViewById(R.id.iv_edit_action)
        textView = findViewById(R.id.tv_edit_action)
        try {
            // Attribute index 0 is the icon. A resource id of 0 means none was given, and the
            // layout's default icon stays.
            val drawableID = typedArray.getResourceId(0, 0)
            if (drawableID > 0) {
                setIcon(drawableID)
            }
            // Attribute index 1 is the label. A missing label leaves the text from the layout as
            // it is.
            val text = typedArray.getString(1)
            if (text != null) {
                textView.text = text
            }
        } finally {
            // This runs in finally, so the TypedArray is recycled even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }
}
