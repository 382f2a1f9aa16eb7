package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Text colours: body text on surfaces, muted secondary text, and the inverse for filled buttons. */
val Colors.texts: ColorGroup
    get() = ColorGroup(
        primary = ColorTones(main = onSurface, inverse = surface, error = error),
        secondary = ColorTones(main = onSurface.copy(alpha = 0.74f), inverse = surface, error = error),
        tertiary = ColorTones(main = onSurface.copy(alpha = 0.38f), inverse = surface, error = error),
    )

/** Icon and content colours; strong is full contrast, muted the secondary one. */
val Colors.contents: ColorGroup
    get() = ColorGroup(
        primary = ColorTones(main = onSurface, strong = onSurface, error = error),
        secondary = ColorTones(main = primary, strong = primary, error = error),
        tertiary = ColorTones(main = onSurface.copy(alpha = 0.38f), error = error),
    )

/** Surface colours: the page background, cards, and the accent surfaces with their shadow. */
val Colors.surfaces: ColorGroup
    get() = ColorGroup(
        primary = ColorTones(main = surface, light = background, accent = primary),
        secondary = ColorTones(main = background, light = surface, accent = secondary),
        tertiary = ColorTones(main = primary.copy(alpha = 0.08f), accent = primary),
    )

/** Border colours: hairlines and dashed outlines drawn over surfaces. */
val Colors.borders: ColorGroup
    get() = ColorGroup(
        primary = ColorTones(main = onSurface.copy(alpha = 0.12f), light = onSurface.copy(alpha = 0.24f), strong = onSurface),
        secondary = ColorTones(main = primary, light = primary.copy(alpha = 0.5f)),
        tertiary = ColorTones(main = Color.Transparent),
    )
