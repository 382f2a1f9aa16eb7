package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The sizes the product page reads as `MaterialTheme.spacing`, on the app's [AppDimens]. */
class ThemeSpacing(
    val xxSmall: Dp = AppDimens.spacingXxs,
    val xSmall: Dp = AppDimens.spacingXs,
    val small: Dp = AppDimens.spacingS,
    val medium: Dp = AppDimens.spacingM,
    val large: Dp = AppDimens.spacingL,
    val iconSize: Dp = 24.dp,
    val cornerRadius: Dp = AppDimens.cornerRadius,
)

private val themeSpacing = ThemeSpacing()

val MaterialTheme.spacing: ThemeSpacing get() = themeSpacing

/** One role's colours: its main one and the tones a screen picks from it. */
class RolePalette(
    val primary: Color,
    val surface: Color = primary,
    val emphasis: Color = primary,
    val muted: Color = primary.copy(alpha = 0.6f),
    val accent: Color = primary,
)

class PaletteRole(val palette: RolePalette)

val Colors.backgroundColors: PaletteRole get() = PaletteRole(RolePalette(primary = background, surface = surface))
val Colors.cardColors: PaletteRole get() = PaletteRole(RolePalette(primary = onSurface))
val Colors.textColors: PaletteRole get() = PaletteRole(RolePalette(primary = onBackground, accent = primary))

/** The icons' palette: light icons' backgrounds take [DefaultContentColor], dark ones [AlternateContentColor]. */
val Colors.iconPalette: Colors get() = this

/** Content on light surfaces. */
val DefaultContentColor = Color(0xFF1A1A1A)

/** Content on dark surfaces. */
val AlternateContentColor = Color.White

val Typography.pageTitle: TextStyle get() = h5
val Typography.smallLabel: TextStyle get() = caption
