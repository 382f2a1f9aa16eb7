package app.theme

import app.ui.lambdas.CompositionLocal

/** The palettes that the tones read from one colour scheme. */
class TonePalettes(scheme: CompositionLocal) {
    @JvmField
    val primaryPalette = ColorPalette(scheme)

    @JvmField
    val surfacePalette = ColorPalette(scheme)

    @JvmField
    val accentPalette = ColorPalette(scheme)
}
