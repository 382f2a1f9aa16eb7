package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The tint of information icons (a notice's "i"). */
val InfoIconTint = Color(0xFF2B6CE0)

/** Whether a theme is dark. */
data class ThemeMode(val isDark: Boolean)

/** The mode of these colours: dark unless they are light. */
val Colors.themeMode: ThemeMode get() = ThemeMode(!isLight)
