/*
 * Builds one row of the account menu from XML attributes: it inflates the row layout, sets the
 * icon and description from resource ids, and in tinted mode paints the text and icon in the
 * theme's primary colour and hides the arrow.
 */
package com.valnoro.polabox.home.account.menu

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.valnoro.polabox.R
import theme.resolveThemeColor

class MyAccountItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
    context, attrs, 0
) {
    /**
     * Read from the tint flag before the icon is loaded, because loadDrawable checks it to decide
     * whether to tint.
     */
    val tinted: Boolean

    init {
        inflate(context, R.layout.my_account_item_view, this)

        val image = findViewById<ImageView>(R.id.my_account_item_image)
        val arrow = findViewById<ImageView>(R.id.my_account_item_arrow)
        val description = findViewById<TextView>(R.id.my_account_item_description)

        // Styleable indices: 0 = description text, 1 = image drawable, 2 = tint flag
        val a = context.obtainStyledAttributes(attrs, R.styleable.MyAccountItemView, 0, 0)
        try {
            tinted = a.getBoolean(2, false)

            // An unset attribute, or one that is not a resource reference, falls back to -1 and
            // leaves the layout's own image or text.
            if (a.hasValue(1)) {
                val id = a.getResourceId(1, -1)
                if (id > -1) {
                    image.setImageDrawable(loadDrawable(id))
                }
            }

            if (a.hasValue(0)) {
                val id = a.getResourceId(0, -1)
                if (id > -1) {
                    description.text = context.getString(id)
                }
            }

            if (tinted) {
                val primary = resolveThemeColor(context, R.attr.colorPrimary)
                description.setTextColor(primary)
                arrow.visibility = View.INVISIBLE
            }
            // The ripple background and the clickable and focusable flags make the whole row the
            // touch target for the listeners the menu views attach.
            setBackgroundResource(R.drawable.selection_account_item_ripple)
            isClickable = true
            isFocusable = true

        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            a.recycle()
        }
    }

    fun loadDrawable(id: Int): Drawable {
        // A missing drawable throws IllegalArgumentException instead of yielding a null image.
        var drawable = requireNotNull(ContextCompat.getDrawable(context, id))
        if (tinted) {
            val primary = resolveThemeColor(context, R.attr.colorPrimary)
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same cached resource.
            drawable = drawable.mutate()
            DrawableCompat.setTint(drawable, primary)
        }
        return drawable
    }
}
