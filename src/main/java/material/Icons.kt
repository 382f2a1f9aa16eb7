/*
 * Draws a Material Icon inside the caller's composer, turning the packed tint and the flag bits
 * into the arguments Icon expects.
 */
package material

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/** Material's `Icon` in compiled form, the tint packed; bit 2 of `defaults` set means no modifier, bit 3 the content colour. */
object Icons {
    @Suppress("UNCHECKED_CAST")
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        // With defaults = 12, both bits are set. The icon then gets the plain Modifier and the
        // current content colour at the current content alpha, and tint is ignored.
        val content: @Composable () -> Unit = {
            val color = if (defaults and 8 != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong())
            Icon(painter, contentDescription, if (defaults and 4 == 0 && modifier != null) modifier else Modifier, color)
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
