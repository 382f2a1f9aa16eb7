/*
 * Runnable that TextElementView posts after a size change to fit its inner text view to the new
 * width and height. In mode 0 it swaps dimensions for views rotated by an odd multiple of 90
 * degrees, pads multi-line editable text, derives a pixel text size from height, font size and the
 * slot's ratio, sets line height from the line count, and reveals the text last.
 */
package text.element

import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.usercentrics.sdk.PredefinedUIAlertDialogFactory

// Mode 0 lays out a TextElementView's text; any other mode hands the view to the consent dialog factory.
internal class TextLayoutTask(@JvmField val view: View, @JvmField val width: Int, @JvmField val height: Int, private val mode: Int) : Runnable {
    override fun run() {
        when (this.mode) {
            0 -> {
                val customTextView = this.view as TextElementView
                val slot = customTextView.slot
                // Forced items have no slot, so they skip padding and line height. A single-line
                // slot skips padding only.
                val hasMultipleLines = slot != null && slot.linesCount != 1
                val isRotated = customTextView.isRotated()
                val appCompatTextView = customTextView.textView
                if (isRotated) {
                    val halfWidth = this.width / 2.0f
                    val halfHeight = this.height / 2.0f
                    // Centers the swapped box. For a 200x100 view, x = 100 - 50 = 50 and y = 50 -
                    // 100 = -50, so the 100x200 text view, rotated about its center, exactly
                    // covers the parent.
                    appCompatTextView.x = halfWidth - halfHeight
                    appCompatTextView.y = halfHeight - halfWidth
                    appCompatTextView.layoutParams = FrameLayout.LayoutParams(this.height, this.width)
                    if (hasMultipleLines) {
                        // Padding is 3% of the box's long side; for example, a height of 200 gives
                        // 6 px at the top and bottom.
                        val padding = (appCompatTextView.layoutParams.height * 0.03).toInt()
                        appCompatTextView.setPaddingRelative(0, padding, 0, padding)
                    }
                } else {
                    appCompatTextView.layoutParams = FrameLayout.LayoutParams(this.width, this.height)
                    if (hasMultipleLines) {
                        val padding = (appCompatTextView.layoutParams.width * 0.03).toInt()
                        appCompatTextView.setPaddingRelative(padding, 0, padding, 0)
                    }
                }
                val textViewRatio =
                    if (isRotated) this.width.toDouble() / this.height.toDouble() else this.height.toDouble() / this.width.toDouble()
                // Base size before slot scaling; for example, height 100 with fontSize 0.5 gives
                // 50 px.
                var index = this.height * customTextView.fontSize
                if (slot != null) {
                    val ratio = if (isRotated) slot.layout.sizeRatio else 1 / slot.layout.sizeRatio
                    // Unrotated, a 200x100 view with sizeRatio 2 gives 0.5 × 50 / 0.5 = 50 px. The
                    // size is unchanged when the view's shape matches the slot ratio, and it is
                    // scaled otherwise.
                    index = (textViewRatio * index / ratio).toFloat()
                }
                appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, index)
                if (slot != null) {
                    // Integer division; for example, 100 px over 3 lines gives 33 px per line.
                    val lineHeight = (if (isRotated) this.width else this.height) / slot.linesCount
                    // On API 28 and later the line height is set directly. Older versions get the
                    // same value as added spacing with a multiplier of 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        TextViewCompat.setLineHeight(appCompatTextView, lineHeight)
                    } else {
                        appCompatTextView.setLineSpacing(lineHeight.toFloat(), 0f)
                    }
                }
                // Reveals the text view that TextElementView hid in init, now that it is sized.
                appCompatTextView.visibility = View.VISIBLE
            }

            else -> PredefinedUIAlertDialogFactory.a(this.view, this.width, this.height)
        }
    }
}
