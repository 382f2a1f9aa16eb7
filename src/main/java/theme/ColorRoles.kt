package theme

import androidx.compose.material.Colors

/** A colour role of the theme: the [Palette] of text and accents that sits on it. */
class ColorRole(val palette: Any)

/** The theme's colour roles, built from the material [Colors]. */
object ColorRoles {
    /** Content on the page's surface; its accent is the primary colour. */
    fun content(colors: Colors): ColorRole = ColorRole(Palette(colors.onSurface, colors.primary, colors.error))

    /** Content on the primary colour. */
    fun primary(colors: Colors): ColorRole = ColorRole(Palette(colors.onPrimary, colors.primary, colors.error))

    /** Destructive actions: text and accent in the error colour. */
    fun critical(colors: Colors): ColorRole = ColorRole(Palette(colors.error, colors.error, colors.error))
}
