package app.palette

import androidx.compose.ui.graphics.Color

/** Accent tones taken from one theme colour: [primary] is the colour, [secondary] its selection tint. */
class AccentPalette(base: Color) {
    val primary = AccentTone(base)
    val secondary = AccentTone(base)
    val indicators = Indicators(base)

    /** One accent: the colour drawn on top, and the translucent fill drawn behind text. */
    class AccentTone(private val color: Color) {
        fun getColor(): Color = color

        fun getBackgroundColor(): Color = color.copy(alpha = BACKGROUND_ALPHA)
    }

    /** Colours of progress indicators drawn in the accent. */
    class Indicators(private val color: Color) {
        fun spinner(): Color = color
    }

    private companion object {
        const val BACKGROUND_ALPHA = 0.4f
    }
}
