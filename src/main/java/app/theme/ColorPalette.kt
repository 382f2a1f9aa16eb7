package app.theme

import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import app.ui.lambdas.CompositionLocal

/**
 * The colours of the text and alert tones for one colour scheme, as packed colour values. Alert
 * containers are pale in the light theme and deep in the dark one.
 */
class ColorPalette(private val scheme: CompositionLocal? = null) {
    /** The palette the trackers share (built without a scheme): set by TrackerRegistry.setDebugMode. */
    var debugMode: Boolean = false

    @JvmField
    val isDark: Boolean = scheme?.isDark ?: false

    fun primaryColor(): Long = colors().primary.packed()

    fun destructiveColor(): Long = colors().error.packed()

    fun errorColor(): Long = pick(Color(0xFFFFEBEE), Color(0xFF5F1D1D))

    fun infoColor(): Long = pick(Color(0xFFE3F2FD), Color(0xFF0D3A66))

    fun infoAccentColor(): Long = pick(Color(0xFF1565C0), Color(0xFF90CAF9))

    fun warningColor(): Long = pick(Color(0xFFFFF3E0), Color(0xFF5C3B00))

    private fun pick(light: Color, dark: Color): Long = (if (isDark) dark else light).packed()

    private fun Color.packed(): Long = value.toLong()

    private fun colors() = checkNotNull(scheme) { "This palette has no colour scheme" }.colors

    val isOnline: Boolean get() = debugMode
}
