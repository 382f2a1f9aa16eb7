package app.swatch

import androidx.compose.ui.graphics.Color

/** A sample of a theme colour, as shown in colour choices. */
class ColorSwatch(val color: Color)
