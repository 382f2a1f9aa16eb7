/*
 * Checks after every text change whether the new text fits the view's content width and maxLines,
 * by laying it out with a StaticLayout built from a copy of the paint. Nothing is drawn or trimmed
 * here. When the text overflows, onTextUpdatedCallback receives a fallback string cut from
 * beforeText, and the caller decides what text to set. Nothing in this class updates beforeText,
 * so its value must be kept current from outside.
 */
package com.lanbedor.kustom.view.textEdition

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import androidx.annotation.StyleRes
import com.google.android.material.textview.MaterialTextView

class BoxedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
    @StyleRes
    defStyleRes: Int = 0,
) : MaterialTextView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Holds the available area for the text. Left and top stay 0, right is the content width and
     * bottom is Float.MAX_VALUE, so only width and line count can cause overflow.
     */
    private val textBounds: RectF = RectF()
    var onTextUpdatedCallback: ((String) -> Unit)? = null

    var beforeText = ""

    // When the current text no longer fits, reports the text to fall back to
    private fun truncateToFit() {
        val maxWidth = this.measuredWidth - this.compoundPaddingLeft - this.compoundPaddingRight

        // Before the first measure pass measuredWidth is 0, so the check is skipped instead of
        // treating every text as too wide.
        if (maxWidth <= 0) return

        textBounds.apply {
            right = maxWidth.toFloat()
            bottom = Float.MAX_VALUE
        }

        if (fitsWithinBounds()) return

        // Example with beforeText "abcd": typing to "abcde" falls back to "abcd". If the text
        // equals "abcd", the fallback is beforeText cut to text.length - 1, which gives "abc".
        val previousText =
            if (text.toString() != beforeText && text.length >= beforeText.length) beforeText
            else beforeText.substring(0, text.length - 1)

        onTextUpdatedCallback?.invoke(previousText)
    }

    private fun measureTextBounds(
        layout: StaticLayout, paint: TextPaint, text: String
    ): RectF {
        val textRect = RectF()

        // A single-line view is measured unwrapped: height is one font spacing and width is the
        // full advance of the text, so a long line overflows instead of wrapping.
        if (maxLines == 1) {
            textRect.apply {
                bottom = paint.fontSpacing
                right = paint.measureText(text)
            }
        } else {
            textRect.apply {
                bottom = layout.height.toFloat()

                var maxWidth = -1

                for (i in 0 until  layout.lineCount)
                    // Keeps the widest line. Each edge is truncated to Int before subtracting, so
                    // left 0.6 and right 10.4 give 10.
                    if (maxWidth < (layout.getLineRight(i) - layout.getLineLeft(i))) maxWidth = layout.getLineRight(i).toInt() - layout.getLineLeft(i).toInt()

                right = maxWidth.toFloat()
            }
        }

        // Anchors the rectangle at the origin like textBounds, so containment compares sizes only.
        textRect.offsetTo(0f, 0f)

        return textRect
    }

    private fun buildLayout(text: String, textPaint: TextPaint, maxWidth: Int): StaticLayout {
        fun buildLayout(): StaticLayout {
            // API 23 and later use the builder, older versions use the constructor, both with the
            // same spacing, normal alignment and font padding. The builder takes the extra spacing
            // before the multiplier.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder.obtain(text, 0, text.length, textPaint, maxWidth)
                    .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setIncludePad(true)
                    .build()
            } else {
                StaticLayout(
                    text,
                    textPaint,
                    maxWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    true
                )
            }
        }

        return buildLayout()
    }

    private fun fitsWithinBounds(): Boolean {
        val newText = text.toString()

        val width = textBounds.right.toInt()

        // Copying the paint keeps the size change from touching the view's own paint.
        val paint = TextPaint(paint)
        paint.textSize = textSize

        val layout = buildLayout(
            newText,
            paint,
            width
        )

        // A maxLines of -1 skips the line-count limit.
        if (maxLines != -1 && layout.lineCount > maxLines) {
            return false
        }

        // This local shadows the field; visibleBounds below refers to the field.
        val textBounds = measureTextBounds(
            layout, paint, newText
        )

        val visibleBounds = this.textBounds

        return visibleBounds.contains(textBounds)
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Runs after super, so text already holds the new value.
        truncateToFit()
    }
}
