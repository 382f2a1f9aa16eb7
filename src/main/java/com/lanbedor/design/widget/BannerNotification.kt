/*
 * Shows a rounded banner with text, an icon and an optional button, styled from XML attributes at
 * construction. readAttributes reads the type, text, icon, paint flag, corner flag and button
 * text, recycles the TypedArray, then passes the values to applyStyle. applyStyle picks the
 * background shape and applies the chosen NotificationStyle's colours to the background, text,
 * icon and button. After construction, only the text and the button's click listener can be
 * changed.
 */
package com.lanbedor.design.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import e8.DesignColors
import e8.DesignDrawables
import e8.DesignStyleables
import e8.getColorFromResource
import f8.BannerNotificationBinding

class BannerNotification(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet) {

    /**
     * The XML type attribute is an index into this enum's declaration order, so 0 selects WARNING
     * and 1 selects ERROR; each field holds a resource id, not a resolved colour.
     */
    private enum class NotificationStyle(
        val foregroundColor: Int,
        val backgroundColor: Int,
        val defaultIcon: Int,
    ) {
        WARNING(
            DesignColors.warning48_constant,
            DesignColors.secondary97,
            DesignDrawables.ic_warning_24,
        ),
        ERROR(
            DesignColors.error48_constant,
            DesignColors.error88_constant,
            DesignDrawables.ic_error_24,
        ),
    }

    private val binding: BannerNotificationBinding =
        BannerNotificationBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs after the binding initializer above, so applyStyle can already reach the inflated
     * views.
     */
    init {
        readAttributes(context, attributeSet)
    }

    fun setText(text: String) {
        binding.text.text = text
    }

    fun setText(@StringRes textRes: Int) {
        binding.text.setText(textRes)
    }

    /**
     * Clicks are sent to the button only, not to the banner as a whole.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        binding.btn.setOnClickListener(listener)
    }

    private fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            DesignStyleables.BannerNotification,
            0,
            0,
        )
        val typeOrdinal = typedArray.getInt(DesignStyleables.BannerNotification_type, 0)
        // An unset type reads as 0, so the banner defaults to WARNING.
        val style = NotificationStyle.values()[typeOrdinal]
        val text = typedArray.getString(DesignStyleables.BannerNotification_text) ?: ""
        // Unset reads as -1, and takeIf keeps only positive ids, so a missing icon becomes null
        // and applyStyle uses the style's defaultIcon, for example ic_warning_24 for WARNING.
        val icon = typedArray.getResourceId(DesignStyleables.BannerNotification_icon, -1)
            .takeIf { it > 0 }
        val paintIcon = typedArray.getBoolean(DesignStyleables.BannerNotification_paintIcon, false)
        val withAngle = typedArray.getBoolean(DesignStyleables.BannerNotification_withAngle, false)
        val buttonText = typedArray.getString(DesignStyleables.BannerNotification_buttonText)
        typedArray.recycle()
        applyStyle(
            style,
            text,
            icon,
            paintIcon,
            withAngle,
            buttonText,
        )
    }

    private fun applyStyle(
        theme: NotificationStyle,
        text: String,
        @DrawableRes icon: Int?,
        paintIcon: Boolean,
        withAngle: Boolean,
        buttonText: String?,
    ) {
        // Each colour becomes a single-colour state list, so the tint is the same in every view
        // state.
        val background = ColorStateList.valueOf(context.getColorFromResource(theme.backgroundColor))
        val foreground = ColorStateList.valueOf(context.getColorFromResource(theme.foregroundColor))
        val iconDrawable = icon ?: theme.defaultIcon

        if (withAngle) {
            binding.root.setBackgroundResource(DesignDrawables.bg_rect_3_totally_rounded_top_left)
        } else {
            binding.root.setBackgroundResource(DesignDrawables.bg_rect_totally_rounded)
        }
        // The tint is set after the background resource, so it applies to whichever shape drawable
        // was chosen above.
        binding.root.backgroundTintList = background

        binding.text.text = text
        binding.text.setTextColor(foreground)
        binding.icon.setImageResource(iconDrawable)

        // When paintIcon is false, the icon keeps its own drawable colours.
        if (paintIcon) {
            binding.icon.imageTintList = foreground
        }

        // With no buttonText attribute the button keeps its inflated visibility; when text is
        // given, the button is shown and tinted with the foreground colour.
        buttonText?.let {
            binding.btn.isVisible = true
            binding.btn.text = it
            binding.btn.backgroundTintList = foreground
        }
    }
}
