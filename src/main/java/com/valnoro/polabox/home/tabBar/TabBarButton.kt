/*
 * A tab bar button that inflates its title, icon and notification badge into this
 * ConstraintLayout. It reads the title text and icon from XML attributes and uses the theme's
 * borderless selectable background. Callers set the badge text and its visibility separately. The
 * button's selected state is copied onto the title view.
 */
package com.valnoro.polabox.home.tabBar

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valnoro.polabox.R
import com.valnoro.polabox.databinding.ViewTabBarButtonBinding

class TabBarButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
{
    private val binding = ViewTabBarButtonBinding.inflate(LayoutInflater.from(context), this)

    fun setNotificationText(number: String)
    {
        binding.notification.text = number
    }

    fun setNotificationVisibility(visible: Boolean)
    {
        // GONE rather than INVISIBLE, so a hidden badge takes no layout space.
        binding.notification.visibility = if(visible) VISIBLE else GONE
    }

    override fun setSelected(selected: Boolean)
    {
        super.setSelected(selected)
        // Copies the selection onto the title so the title's own selected state follows the
        // button.
        binding.title.isSelected = selected
    }

    init
    {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.TabBarButton, 0, 0)
            try
            {
                // Indices 0 and 1 follow the attribute order in the TabBarButton styleable; either
                // value is null when it is not set in XML.
                val text = a.getString(0)
                val image = a.getDrawable(1)
                binding.title.text = text
                binding.icon.setImageDrawable(image)
            }
            finally
            {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle()
            }
        }

        val typedValue = TypedValue()
        // With resolveRefs set to true, typedValue.resourceId holds the drawable resource used as
        // the background below.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
        setBackgroundResource(typedValue.resourceId)
    }
}
