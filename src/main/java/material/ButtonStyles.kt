/*
 * Builds Material button colours and elevation from plain values. Each colour arrives as a Long
 * and is reinterpreted bit for bit as the ULong behind Compose's Color. The file-level suppression
 * lets this code name DefaultButtonColors and DefaultButtonElevation, which the Material library
 * keeps internal.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package material

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.material.DefaultButtonColors
import androidx.compose.material.DefaultButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Material's button colours and elevation from packed colours and dp values. */
object ButtonStyles {
    fun colors(background: Long, content: Long, disabledBackground: Long, disabledContent: Long, composer: Composer, changed: Int, defaults: Int): ButtonColors =
        DefaultButtonColors(
            Color(background.toULong()),
            Color(content.toULong()),
            Color(disabledBackground.toULong()),
            Color(disabledContent.toULong())
        )

    /**
     * Each of the five floats becomes the dp for one state, in the order default, pressed,
     * disabled, hovered, focused.
     */
    fun elevation(default: Float, pressed: Float, disabled: Float, hovered: Float, focused: Float, composer: Composer, changed: Int): ButtonElevation =
        DefaultButtonElevation(default.dp, pressed.dp, disabled.dp, hovered.dp, focused.dp)
}
