/*
 * Sets the sheet background from a callback value: kind 0 fades alpha against the sheet height,
 * and any other kind switches the color from a Boolean.
 */
package N6

import colors.ColorHelper

internal class BackgroundAlphaHandler(
    private val sheet: ColorSource,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val floatValue = (value as Number).toFloat()
                val backgroundLayout = sheet.backgroundLayout
                // For example, height 1000 and value 250 give alpha 192; values outside 0..height
                // fall outside 0..255, so the unmodified color is used.
                val alpha = 255 - (floatValue / sheet.height * 255).toInt()
                backgroundLayout.setBackgroundColor(
                    if (alpha in 0..255) ColorHelper.withAlpha(-16777216, alpha) else -16777216
                )
                return
            }
            else -> {
                val booleanValue = value as Boolean
                if (booleanValue) {
                    sheet.backgroundLayout.setBackgroundColor(0)
                } else {
                    sheet.backgroundLayout.setBackgroundColor(-16777216)
                }
                return
            }
        }
    }
}
