/*
 * Draws a text button with an optional 16dp icon before or after its text. It takes a bit mask
 * that marks which arguments fall back to their defaults, and it runs the content lambda directly
 * with the given composer.
 */
package designsystem

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** The design system's text button with an icon, in compiled form (a bit set in `defaults` = that argument's default). */
object DesignButtons {
    @Suppress("UNCHECKED_CAST")
    fun iconTextButton(
        text: String,
        onClick: () -> Any?,
        modifier: Modifier?,
        enabled: Boolean,
        iconAtEnd: Boolean,
        color: Long,
        icon: Painter?,
        contentDescription: String?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        // Returns true when the bit is clear, meaning the argument was passed. The bits are 3
        // enabled, 4 iconAtEnd, 5 color, 7 contentDescription and 8 style. Example: defaults
        // 0b101000 sets bits 3 and 5, so the button is enabled and the tint is Color.Unspecified.
        fun set(bit: Int) = defaults and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            val tint = if (set(5)) Color(color.toULong()) else Color.Unspecified
            val end = set(4) && iconAtEnd
            TextButton(onClick = { onClick() }, modifier = modifier ?: Modifier, enabled = if (set(3)) enabled else true) {
                // The icon goes before the text unless iconAtEnd was passed as true. An 8dp spacer
                // separates the icon from the text on either side.
                if (icon != null && !end) {
                    Icon(icon, if (set(7)) contentDescription else null, Modifier.size(16.dp), tint)
                    Spacer(Modifier.width(8.dp))
                }
                // A style whose bit is set, or a null style, falls back to Text's default style.
                // The tint is applied either way.
                if (set(8) && style != null) Text(text, color = tint, style = style) else Text(text, color = tint)
                if (icon != null && end) {
                    Spacer(Modifier.width(8.dp))
                    Icon(icon, if (set(7)) contentDescription else null, Modifier.size(16.dp), tint)
                }
            }
        }
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
