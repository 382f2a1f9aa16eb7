/*
 * Draw-behind callback that strokes a rounded rectangle over the full draw area with the given
 * color, corner radius and stroke style.
 */
package app.editor.pages

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawShadowBehind(
    private val radius: Float,
    private val color: Color,
    private val shadow: Stroke,
    private val variant: Int,
) : (DrawScope) -> Unit {
    override fun invoke(p1: DrawScope) {
        // Both variants draw the same rounded outline, so the variant value does not change the
        // output.
        when (variant) {
            0 -> p1
                .drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(radius, radius),
                    style = shadow,
                )

            else -> p1
                .drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(radius, radius),
                    style = shadow,
                )
        }
    }
}
