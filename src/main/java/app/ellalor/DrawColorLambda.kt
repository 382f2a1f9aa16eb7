/*
 * Implements Compose draw and placement callbacks in which one Long field carries either a packed
 * color or, for placement, a packed offset. Selectors 0 to 2 fill the whole draw area with that
 * color: 0 then draws the captured path over it with a blend mode, 1 takes its alpha from a
 * captured State, and 2 takes it from a captured function. Selector 3 draws outlined-field content
 * around a label gap, and any other value places the captured Placeable. Each body casts its
 * argument to the scope its selector expects, so a mismatched scope throws ClassCastException.
 */
package app.ellalor

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.OutlinedTextFieldInnerPadding
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

// Holds several one-argument drawing and placement lambdas; the selector picks the body.
class DrawColorLambda : Lambda<Unit>, Function1<Any?, Unit> {
    @JvmField val selector: Int
    @JvmField val capture0: Any?
    @JvmField val color: Long

    /**
     * Fixes the selector at 4, which falls to the else branch, so the Long is used as a placement
     * offset rather than a color.
     */
    constructor(placeable: Placeable, position: Long) : super(1) {
        selector = 4
        capture0 = placeable
        color = position
    }

    constructor(capture0: Any?, selector: Int, color: Long) : super(1) {
        this.selector = selector
        this.color = color
        this.capture0 = capture0
    }

    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawRect(color = Color(color.toULong()))
                val transparent = Color.Transparent
                // Punches the path out of the layer drawn above
                drawScope.drawPath(path = capture0 as Path, color = transparent, blendMode = BlendMode.SrcIn)
            }
            1 -> {
                val drawScope = p1 as DrawScope
                // The alpha is read from the State on every draw call, so each redraw picks up its
                // latest value.
                val alpha = ((capture0 as State<*>).value as Number).toFloat()
                drawScope.drawRect(color = Color(color.toULong()), alpha = alpha)
            }
            2 -> {
                val drawScope = p1 as DrawScope
                // The function is called anew on each draw, and its result must be a Number.
                val alpha = ((capture0 as Function0<*>).invoke() as Number).toFloat()
                drawScope.drawRect(color = Color(color.toULong()), alpha = alpha)
            }
            3 -> {
                val drawScope = p1 as ContentDrawScope
                val labelSize = color
                // The Long packs two floats, which Size unpacks as width and height.
                val labelWidth = Size(labelSize).width
                with(drawScope) {
                    // With a zero or negative label width, no gap is cut and the content is drawn
                    // whole.
                    if (labelWidth > 0.0f) {
                        // Cuts a gap for the label out of the outline
                        val innerPadding = OutlinedTextFieldInnerPadding.toPx()
                        val startOffset = (capture0 as PaddingValues).calculateLeftPadding(layoutDirection).toPx() - innerPadding
                        val half = 2f
                        // For example, label width 40, start offset 12 and inner padding 4 give
                        // right = 4 × 2 + 40 + 12 = 60, and in LTR left = 12.
                        var right = innerPadding * half + (labelWidth + startOffset)
                        val left = when (layoutDirection) {
                            LayoutDirection.Rtl -> size.width - right
                            else -> startOffset.coerceAtLeast(0.0f)
                        }
                        when (layoutDirection) {
                            // In RTL the gap is mirrored: with width 200 the example gives left =
                            // 140 and right = 188.
                            LayoutDirection.Rtl -> right = size.width - startOffset.coerceAtLeast(0.0f)
                            else -> {}
                        }
                        val labelHeight = Size(labelSize).height
                        // Difference drops only this rectangle, which is centered on the top edge;
                        // a label height of 20 spans y from -10 to 10.
                        clipRect(left, -labelHeight / half, right, labelHeight / half, ClipOp.Difference) {
                            drawScope.drawContent()
                        }
                    } else {
                        drawContent()
                    }
                }
            }
            else -> {
                val placementScope = p1 as Placeable.PlacementScope
                val position = color
                // IntOffset unpacks x and y from the same Long that the first constructor stored.
                with(placementScope) {
                    (capture0 as Placeable).place(IntOffset(position))
                }
            }
        }
    }
}
