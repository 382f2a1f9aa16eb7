/*
 * Shared function objects that either emit no content or add a 4 dp rectangular border in theme
 * colors to a Modifier, picked by the variant fixed at construction. Variants 0 and 1 act as an
 * empty composable body and return Unit. Variants 2 and 3 cast p1 to Modifier and return the
 * bordered Modifier. The companion keeps one instance per variant, so callers can reuse them.
 */
package app.editor.pages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.ColorTokens

class BorderModifierFactory(private val variant: Int) : (Any, Composer, Int) -> Any {
    override fun invoke(p1: Any, p2: Composer, p3: Int): Any {
        return when (variant) {
            0 -> {
                val composer: Composer = p2
                // When the masked flags equal 16 and the composer is skipping, the group is
                // skipped; otherwise nothing is emitted either way.
                if ((((p3 and 0x51) != 16) || !composer.skipping)) {
                    // no-op
                } else {
                    composer.skipToGroupEnd()
                }

                Unit
            }

            1 -> {
                val composer: Composer = p2
                if ((((p3 and 0x51) != 16) || !composer.skipping)) {
                    // no-op
                } else {
                    composer.skipToGroupEnd()
                }

                Unit
            }

            2 -> {
                val modifier: Modifier = p1 as Modifier
                // The replaceable group brackets the theme reads, so each startReplaceableGroup
                // needs its matching endReplaceableGroup before the result is returned.
                p2.startReplaceableGroup(1051906116)
                val border: BorderStroke = BorderStroke(
                    4.dp,
                    if (ColorTokens.toAccentPalette(MaterialTheme.colorScheme).container.isDark) {
                        ColorTokens.borderOnDark
                    } else {
                        ColorTokens.borderOnLight
                    },
                )

                val result = modifier.border(
                    width = border.width,
                    brush = border.brush,
                    shape = RectangleShape,
                )
                p2.endReplaceableGroup()

                result
            }

            else -> {
                val modifier: Modifier = p1 as Modifier
                // Same border as variant 2, but colored with the surface container outline.
                p2.startReplaceableGroup(1458739882)
                val border: BorderStroke = BorderStroke(
                    4.dp,
                    ColorTokens
                        .toSurfacePalette(MaterialTheme.colorScheme)
                        .container
                        .outline(),
                )

                val result = modifier.border(
                    width = border.width,
                    brush = border.brush,
                    shape = RectangleShape,
                )
                p2.endReplaceableGroup()

                result
            }
        }
    }

    companion object {
        val VARIANT_0: BorderModifierFactory = BorderModifierFactory(0)
        val VARIANT_1: BorderModifierFactory = BorderModifierFactory(1)
        val VARIANT_2: BorderModifierFactory = BorderModifierFactory(2)
        val VARIANT_3: BorderModifierFactory = BorderModifierFactory(3)

    }
}
