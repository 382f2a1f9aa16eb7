/*
 * Checks after every text change whether the text still fits inside the view's content area and,
 * if not, asks the owner to put back earlier text. onTextChanged clears fitsInBox and calls
 * fitTextToBox, which sizes the box from the measured size minus compound padding. doesTextFit
 * then lays the text out with buildLayout, measures it with measureTextBounds and tests
 * containment against that box. beforeText is set from outside and is the source of the text
 * passed to onTextUpdatedCallback.
 */
package com.lanbedor.kustom.ui.textEdition

import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/**
 * Text view that checks whether its text still fits inside its bounds and, when it does not,
 * passes the text to restore to [onTextUpdatedCallback].
 */
class BoxedTextView : MaterialTextView {

    /**
     * Left and top stay 0, so only right and bottom carry the available width and height.
     */
    private val boxBounds = RectF()
    var fitsInBox = true
        private set
    var beforeText = ""
    var onTextUpdatedCallback: ((String) -> Unit)? = null

    constructor(context: Context, set: AttributeSet?) : this(context, attrs = set)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle, defStyleRes: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        fitsInBox = false
        fitTextToBox()
    }

    private fun fitTextToBox() {
        val isSingleLine = maxLines == 1
        val boundedTextViewWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        val boundedTextViewHeight = measuredHeight - compoundPaddingTop - compoundPaddingBottom

        // Before the first measure pass the sizes are 0, so the check is skipped and fitsInBox
        // stays false.
        if (boundedTextViewWidth <= 0 || boundedTextViewHeight <= 0) {
            return
        }

        boxBounds.right = (boundedTextViewWidth).toFloat()
        boxBounds.bottom = if (isSingleLine) {
            // Single-line text does not wrap, so only its width is limited.
            Float.MAX_VALUE
        } else {
            (boundedTextViewHeight).toFloat()
        }

        if (doesTextFit()) {
            fitsInBox = true
        } else {
            // If the text changed and did not get shorter, beforeText is restored; otherwise one
            // character is dropped relative to the current length. For example, beforeText "abcd"
            // with text "abcdX" restores "abcd", while text equal to "abcd" restores "abc".
            val textBeforeLastModification = if (text.toString() != beforeText && text.length >= beforeText.length) {
                beforeText
            } else {
                beforeText.substring(0, maxOf(text.length - 1, 0))
            }
            onTextUpdatedCallback?.invoke(textBeforeLastModification)
        }
    }

    private fun measureTextBounds(layout: StaticLayout, textPaint: TextPaint, textString: String): RectF {

        val textBoundingRect = RectF()

        if (maxLines == 1) {
            // The height here is just lineSpacingExtra, which the unbounded single-line box always
            // contains, and the width comes from measuring the whole string with the paint.
            textBoundingRect.bottom = lineSpacingExtra
            textBoundingRect.right = textPaint.measureText(textString)
        } else {
            val numberOfLines = layout.lineCount
            textBoundingRect.bottom = (layout.height).toFloat()
            var maxLineWidth = -1
            // Finds the widest laid-out line by comparing its float width, but stores the
            // difference of the truncated left and right edges.
            for (i in 0 until numberOfLines) {
                val lineWidth = layout.getLineRight(i) - layout.getLineLeft(i)
                if (maxLineWidth < lineWidth) {
                    maxLineWidth = layout.getLineRight(i).toInt() - layout.getLineLeft(i).toInt()
                }
            }
            textBoundingRect.right = (maxLineWidth).toFloat()
        }

        // Puts the rect at the origin so that it lines up with boxBounds, whose left and top are
        // 0.
        textBoundingRect.offsetTo(0f, 0f)
        return textBoundingRect
    }

    private fun buildLayout(text: String, textPaint: TextPaint, widthLimit: Int): StaticLayout {
        val staticLayout: StaticLayout
        // StaticLayout.Builder exists from API 23; older versions use the constructor with the
        // same width, line spacing, alignment and padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val textStaticLayoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length, textPaint, widthLimit)
                .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
            staticLayout = textStaticLayoutBuilder.build()
        } else {
            staticLayout = StaticLayout(
                text,
                textPaint,
                widthLimit,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                true
            )
        }
        return staticLayout
    }

    private fun doesTextFit(): Boolean {
        val currentText = text.toString()
        val widthLimit = (boxBounds.right).toInt()
        // Uses a copy of the view's paint with the current text size, so measuring never changes
        // the paint the view draws with.
        val textPaint = TextPaint(paint).apply { textSize = this@BoxedTextView.textSize }
        val textBoundingRect = measureTextBounds(buildLayout(currentText, textPaint, widthLimit), textPaint, currentText)
        return boxBounds.contains(textBoundingRect)
    }
}
