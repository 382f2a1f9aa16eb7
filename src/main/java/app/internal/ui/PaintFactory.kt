/*
 * Builds anti-aliased, dithered Paint objects from an AddressFragment's colors. Type 0 gives a
 * fill paint, and any other type gives a round-capped stroke paint that uses the fragment's stroke
 * width.
 */
package app.internal.ui

import android.graphics.Paint

internal class PaintFactory(
    private val style: AddressFragment,
    private val type: Int
): () -> Paint {

    override fun invoke(): Paint {
        when(type){
            0 -> {
                return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    // Inside apply, style refers to the Paint, so this@PaintFactory is needed to
                    // reach the AddressFragment.
                    color = this@PaintFactory.style.fillColor
                    isDither = true
                }
            }
            else -> {
                return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.STROKE
                    // The stroke uses the fragment's color, not its fillColor.
                    color = this@PaintFactory.style.color
                    strokeWidth = this@PaintFactory.style.strokeWidth
                    strokeCap = Paint.Cap.ROUND
                    isDither = true
                }
            }
        }
    }

}
