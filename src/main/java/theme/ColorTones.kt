package theme

import androidx.compose.ui.graphics.Color

/** The tones of one colour role: its main colour and the lighter, muted, stronger and inverse ones. */
class ColorTones(
    val main: Color,
    val light: Color = main.copy(alpha = 0.5f),
    val muted: Color = main.copy(alpha = 0.6f),
    val strong: Color = main,
    val inverse: Color = Color.White,
    val error: Color = main,
    val accent: Color = main,
    val shadow: Color = Color.Black.copy(alpha = 0.25f),
)
