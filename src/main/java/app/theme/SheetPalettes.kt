package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.AppDimens

/** The shades of one tone of a sheet palette. */
class PaletteShades(val vivid: Color, val dark: Color, val medium: Color)

/** A sheet palette: its accent and base tones. */
class SheetPalette(val accent: PaletteShades, val base: PaletteShades)

/** Alerts: the scheme's error colour. */
val Colors.alertPalette: SheetPalette
    get() = PaletteShades(error, error, error.copy(alpha = 0.7f)).let { SheetPalette(it, it) }

/** Content: the text colour of surfaces. */
val Colors.contentPalette: SheetPalette
    get() = PaletteShades(primary, onSurface, onSurface.copy(alpha = 0.7f)).let { SheetPalette(it, it) }

/** Muted text: the surfaces' text colour, toned down. */
val Colors.mutedPalette: SheetPalette
    get() = PaletteShades(primary, onSurface.copy(alpha = 0.8f), onSurface.copy(alpha = 0.6f)).let { SheetPalette(it, it) }

/** The sheets' spacing scale, on the app's [AppDimens]. */
class SheetDimensions(val spacingSmall: Dp, val spacingMedium: Dp, val spacingLarge: Dp)

fun appDimensions(): SheetDimensions = SheetDimensions(AppDimens.spacingXs, AppDimens.spacingM, AppDimens.spacingL)
