/*
 * Builds a new anti-aliased Paint from config on each call. Kind 0 gives a fill in fillColor; any
 * other kind gives a round-capped stroke using the config's stroke color and width.
 */
package app.internal.ui

import android.graphics.Paint

internal class PaintProvider(
    private val kind: Int,
    private val config: OptionGroupResult,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = config.fillColor
            }
            else -> Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                color = config.strokeColor
                strokeWidth = config.strokeWidth
                strokeCap = Paint.Cap.ROUND
                isDither = true
                isAntiAlias = true
            }
        }
    }
}
