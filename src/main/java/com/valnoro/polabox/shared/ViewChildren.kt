package com.valnoro.polabox.shared

import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import kotlin.math.roundToInt

/** View helpers shared by the form and page views. */
object ViewChildren {
    /** The field's text without surrounding blanks. */
    @JvmStatic
    fun requiredText(field: TextView): String = field.text.toString().trim()

    /** The field's text without surrounding blanks, or null when nothing is left. */
    @JvmStatic
    fun optionalText(field: TextView): String? = requiredText(field).ifEmpty { null }

    /** The direct children of [group], in drawing order. */
    @JvmStatic
    fun children(group: ViewGroup): List<View> = (0 until group.childCount).map(group::getChildAt)

    @JvmStatic
    fun childViews(group: ViewGroup): List<View> = children(group)

    /** Shows [view], or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Enables or disables [view] and every view inside it. */
    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) children(view).forEach { setEnabled(it, enabled) }
    }

    /** Opens the soft keyboard on [view], which takes the focus, or closes it. */
    @JvmStatic
    fun setKeyboardVisible(view: View, visible: Boolean) {
        val keyboard = view.context.getSystemService(InputMethodManager::class.java) ?: return
        if (visible) {
            view.requestFocus()
            keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            keyboard.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /** Recolours the view's shape background; a view without one gets a plain colour. */
    @JvmStatic
    fun applyBackgroundColor(view: View, color: Int) {
        val shape = view.background?.mutate() as? GradientDrawable
        if (shape != null) shape.setColor(color) else view.setBackgroundColor(color)
    }

    /**
     * Exact measure specs of the largest size of [ratio] (width / height) that fits the given
     * specs; a side without a size follows the other one.
     */
    @JvmStatic
    fun measureWithRatio(widthSpec: Int, heightSpec: Int, ratio: Float): Pair<Int, Int> {
        val maxWidth = View.MeasureSpec.getSize(widthSpec)
        val maxHeight = View.MeasureSpec.getSize(heightSpec)
        var width = maxWidth
        var height = (maxWidth / ratio).roundToInt()
        if (maxHeight in 1 until height || maxWidth == 0) {
            height = maxHeight
            width = (maxHeight * ratio).roundToInt()
        }
        return Pair(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
    }

    /**
     * Sizes and places [child] of [parent] on [frame], given in fractions of the [width] x
     * [height] page.
     */
    @JvmStatic
    fun layoutInFrame(parent: ViewGroup, child: View, width: Int, height: Int, frame: RectF) {
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        params.width = (frame.width() * width).roundToInt()
        params.height = (frame.height() * height).roundToInt()
        params.leftMargin = (frame.left * width).roundToInt()
        params.topMargin = (frame.top * height).roundToInt()
        child.layoutParams = params
        parent.invalidate()
    }
}
