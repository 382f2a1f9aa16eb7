package app.tint

import androidx.compose.ui.graphics.Color

/** The colour that icons and surfaces are tinted with. */
class TintPalette(val tint: Color)
