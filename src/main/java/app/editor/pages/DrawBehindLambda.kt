/*
 * A draw callback that paints a conic shape with DrawUtils.drawConic, reading all three shadow
 * states at each draw so the current values are used.
 */
package app.editor.pages

import Y.S
import app.ui.compose4.DrawUtils
import c1.k
import s0.DrawScope

class DrawBehindLambda(
    private val cornerRadiusPx: Float,
    private val offset: Long,
    private val shadowColorState: S<*>,
    private val shadowColorState2: S<*>,
    private val shadowColorState3: S<*>,
    private val variant: Int
) : (DrawScope) -> Unit {
    /**
     * Each state's value is cast to k and its a field is passed on, so a value of another type
     * fails the cast while drawing.
     */
    override fun invoke(drawScope: DrawScope) {
        // Both variants draw the same way.
        when (variant) {
            0 -> DrawUtils.drawConic(
                drawScope,
                (shadowColorState.value as k).a,
                (shadowColorState2.value as k).a,
                (shadowColorState3.value as k).a,
                cornerRadiusPx,
                offset
            )
            else -> DrawUtils.drawConic(
                drawScope,
                (shadowColorState.value as k).a,
                (shadowColorState2.value as k).a,
                (shadowColorState3.value as k).a,
                cornerRadiusPx,
                offset
            )
        }
    }
}
