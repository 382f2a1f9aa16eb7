/*
 * A clickable, vertical LinearLayout that shows an icon above a text label, with a touch-feedback
 * background taken from the theme. Its views come from a binding inflated into this layout. During
 * construction, values read from XML through ButtonStyleable are applied to those views, and each
 * attribute only overrides the layout's default when it is set. After that, the public setters
 * change the same views, and setEnabled dims the whole button.
 */
package com.lanbedor.kustom.view.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanbedor.kustom.ButtonStyleable
import com.lanbedor.kustom.databinding.TextAndImageButtonLayoutBinding
import toolkit.core.resources.font.TypefaceProvider
import toolkit.core.view.extensions.getColorCompat

class TextAndImageButton(
        context: Context,
        attributeSet: AttributeSet?)
    : LinearLayout(context, attributeSet) {

    /**
     * Passing this as parent attaches the inflated views at once. The binding is declared before
     * init, so it exists when applyAttributes runs.
     */
    private val binding = TextAndImageButtonLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        val outValue = TypedValue()
        // With resolveRefs set to true, resourceId receives the theme's drawable for
        // selectableItemBackground, which setBackgroundResource then applies.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        setBackgroundResource(outValue.resourceId)
        gravity = Gravity.CENTER_HORIZONTAL
        // This runs last, because every attribute is applied to binding views and must come after
        // the fixed setup above.
        applyAttributes(context, attributeSet)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only alpha changes here: a disabled button is drawn at 30% opacity, and its children's
        // enabled state is left as it is.
        alpha = if (enabled) 1f else 0.3f
    }

    fun setImage(@DrawableRes resId: Int) {
        binding.buttonIcon.setImageResource(resId)
    }

    fun setText(@StringRes textId: Int) {
        binding.buttonText.setText(textId)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.buttonText.setTextColor(color)
    }

    /**
     * With no attribute set, nothing is applied, so a button created in code keeps the layout's
     * defaults.
     */
    private fun applyAttributes(context: Context, attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            val typedArray = context.theme?.obtainStyledAttributes(attributeSet, ButtonStyleable.STYLEABLE, 0, 0)
            if (typedArray != null) {
                val drawableId = typedArray.getResourceId(ButtonStyleable.IMAGE_SRC, 0)
                // A resource id of 0 means the attribute is absent, so the layout's own icon
                // stays.
                if (drawableId > 0) {
                    binding.buttonIcon.setImageResource(drawableId)
                }

                val textString = typedArray.getString(ButtonStyleable.TEXT)
                if (textString != null) {
                    binding.buttonText.text = textString
                }

                // Int.MAX_VALUE marks a color that is not set
                val textColor = typedArray.getColorCompat(context, ButtonStyleable.TEXT_COLOR, Int.MAX_VALUE)
                if (textColor != Int.MAX_VALUE) {
                    binding.buttonText.setTextColor(textColor)
                }

                val iconTint = typedArray.getColorCompat(context, ButtonStyleable.ICON_TINT, Int.MAX_VALUE)
                if (iconTint != Int.MAX_VALUE) {
                    // The tint becomes a single color used for every view state.
                    binding.buttonIcon.imageTintList = ColorStateList.valueOf(iconTint)
                }

                val textSize = typedArray.getDimensionPixelSize(ButtonStyleable.TEXT_SIZE, 0)
                if (textSize > 0) {
                    // getDimensionPixelSize has already converted to pixels, so the size is
                    // applied in px. For example, 14sp with a scaled density of 2 arrives as 28
                    // and is set as 28px.
                    binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                }

                val fontId = typedArray.getResourceId(ButtonStyleable.FONT, 0)
                if (fontId > 0) {
                    binding.buttonText.setTypeface(TypefaceProvider.getFont(context, fontId), Typeface.NORMAL)
                }

                val iconSize = typedArray.getDimensionPixelSize(ButtonStyleable.ICON_SIZE, 0)
                if (iconSize > 0) {
                    val layoutParams = binding.buttonIcon.layoutParams
                    layoutParams.height = iconSize
                    layoutParams.width = iconSize
                    // Reassigning layoutParams makes the view lay itself out again with the new
                    // square size.
                    binding.buttonIcon.layoutParams = layoutParams
                }

                val textTopMargin = typedArray.getDimensionPixelSize(ButtonStyleable.TEXT_TOP_MARGIN, 0)
                // Margins of zero or less are skipped, so this attribute cannot clear a margin the
                // layout already sets.
                if (textTopMargin > 0) {
                    setTopMargin(binding.buttonText, textTopMargin)
                }
                // The array goes back to the shared pool and must not be read afterwards.
                typedArray.recycle()
            }
        }
    }

    /**
     * Replaces only the top margin and keeps the current left, right and bottom margins. The
     * view's params must be LinearLayout.LayoutParams, as they are for a child of this layout.
     */
    private fun setTopMargin(view: View, topMargin: Int) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.setMargins((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                topMargin,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        view.layoutParams = params
    }
}
