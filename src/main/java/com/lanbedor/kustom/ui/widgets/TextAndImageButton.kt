/*
 * A vertical, clickable compound button that shows an icon above a text label and styles both from
 * custom XML attributes when it is built. The binding is created by a property initializer that
 * runs before the init block, so applyAttributes can already write to the icon and text views. Any
 * attribute that is absent leaves the inflated layout's value in place. The public setters and
 * setEnabled change the same views afterwards.
 */
package com.lanbedor.kustom.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.content.res.ResourcesCompat
import styleables.TextAndImageButtonStyleables
import widgetbinding.TextAndImageButtonBinding

class TextAndImageButton(
  context: Context,
  attr: AttributeSet?
) : LinearLayout(context, attr) {

  private val binding = TextAndImageButtonBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = VERTICAL
    isClickable = true
    isFocusable = true
    // With resolveRefs true, the theme reference is followed through to the drawable, so
    // resourceId is the themed selectable touch-feedback background that setBackgroundResource
    // expects.
    val outValue = TypedValue()
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackground,
        outValue, true
    )
    setBackgroundResource(outValue.resourceId)
    gravity = Gravity.CENTER_HORIZONTAL
    applyAttributes(context, attr)
  }

  /**
   * Reads a color attribute that may be a color resource reference or a literal. For a reference,
   * getResourceId returns its id and ContextCompat resolves it against the context. For a literal
   * such as #FF0000 it returns -1, and getColor yields 0xFFFF0000, or defaultValue when the
   * attribute is missing.
   */
  private fun TypedArray.resolveColor(
    context: Context,
    @StyleableRes index: Int,
    defaultValue: Int
  ): Int {
    val colorId = getResourceId(index, -1)
    return if (colorId != -1) {
      ContextCompat.getColor(context, colorId)
    } else {
      getColor(index, defaultValue)
    }
  }

  private fun applyAttributes(
    context: Context,
    attr: AttributeSet?
  ) {
    val binding = this.binding
    // A view created from code has no AttributeSet, so there is nothing to read and the method
    // returns before touching any view or recycling anything.
    val a = attr?.let {
      context.theme?.obtainStyledAttributes(
          attr,
          TextAndImageButtonStyleables.TextAndImageButton,
          0, 0
      )
    }
    if (a == null) {
      return
    }
    val imageRes = a.getResourceId(TextAndImageButtonStyleables.TextAndImageButton_src, 0)
    if (imageRes > 0) {
      binding.buttonIcon.setImageResource(imageRes)
    }

    val text = a.getString(TextAndImageButtonStyleables.TextAndImageButton_text)
    if (text != null) {
      binding.buttonText.text = text
    }

    // Sentinel meaning the color attribute was not set
    val textColorResolved = Integer.MAX_VALUE
    val textColor = a.resolveColor(context, TextAndImageButtonStyleables.TextAndImageButton_textColor,
        textColorResolved
    )
    if (textColor != textColorResolved) {
      binding.buttonText.setTextColor(textColor)
    }

    val imageTint = a.resolveColor(context, TextAndImageButtonStyleables.TextAndImageButton_imageTint,
        textColorResolved
    )
    if (imageTint != textColorResolved) {
      binding.buttonIcon.imageTintList = ColorStateList.valueOf(imageTint)
    }

    // getDimensionPixelSize has already converted sp or dp to pixels, so the size is applied as
    // COMPLEX_UNIT_PX to avoid scaling it a second time.
    val textSize = a.getDimensionPixelSize(TextAndImageButtonStyleables.TextAndImageButton_textSize, 0)
    if (textSize > 0) {
      binding.buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    val fontRes = a.getResourceId(TextAndImageButtonStyleables.TextAndImageButton_font, 0)
    if (fontRes > 0) {
      binding.buttonText.setTypeface(ResourcesCompat.getFont(context, fontRes), Typeface.NORMAL)
    }

    val imageSize = a.getDimensionPixelSize(TextAndImageButtonStyleables.TextAndImageButton_imageSize, 0)
    if (imageSize > 0) {
      with(binding.buttonIcon) {
        // The existing params are mutated and then assigned back, because the assignment is what
        // makes the view request a new layout with the new size.
        layoutParams = layoutParams.also {
          it.height = imageSize
          it.width = imageSize
        }
      }
    }

    val imagePadding = a.getDimensionPixelSize(TextAndImageButtonStyleables.TextAndImageButton_imagePadding, 0)
    if (imagePadding > 0) {
      // The padding becomes a top margin on the text, which is the gap between the icon and the
      // label.
      binding.buttonText.setTopMargin(imagePadding)
    }
    a.recycle()
  }

  /**
   * Keeps the current left, right and bottom margins and replaces only the top one. The cast
   * requires the view's params to be LinearLayout.LayoutParams, as a direct child of this layout
   * has; other params throw ClassCastException.
   */
  private fun View.setTopMargin(topMarging: Int) {
    val lp = layoutParams as LayoutParams
    lp.setMargins(marginLeft, topMarging, marginRight, marginBottom)
    layoutParams = lp
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    // A disabled button is dimmed to 30% opacity, and enabling it again restores full opacity.
    alpha = if (enabled) 1f else 0.3f
  }

  fun setImage(@DrawableRes imageResId: Int) {
    binding.buttonIcon.setImageResource(imageResId)
  }

  fun setText(@StringRes stringResId: Int) {
    binding.buttonText.setText(stringResId)
  }

  fun setTextColor(@ColorInt color: Int) {
    binding.buttonText.setTextColor(color)
  }
}
