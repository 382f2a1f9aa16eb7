package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp

/**
 * A shade of [base] on a scale of 0 (white) to 20 (black), 10 being the colour itself.
 */
class ColorShade(val base: Color, val level: Int) {
    val color: Color
        get() = when {
            level < 10 -> lerp(Color.White, base, level / 10f)
            else -> lerp(base, Color.Black, (level - 10) / 10f)
        }
}
