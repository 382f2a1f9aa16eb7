package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Colours of text and of the icons drawn beside it, taken from the material colours. */
class TextPalette(colors: Colors) {
    val icons = Icons(colors)

    class Icons(private val colors: Colors) {
        /** Close icons are drawn like secondary text. */
        fun closeTint(): Color = colors.onSurface.copy(alpha = SECONDARY_ALPHA)

        /** Delete icons warn in the error colour. */
        fun deleteTint(): Color = colors.error

        fun secondaryDeleteTint(): Color = colors.onSurface.copy(alpha = SECONDARY_ALPHA)
    }

    private companion object {
        const val SECONDARY_ALPHA = 0.6f
    }
}

fun Colors.toTextPalette() = TextPalette(this)
