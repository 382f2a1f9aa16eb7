package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The spacing, corner and button sizes of the list and form screens. */
class ScreenDimens(
    val spacingXs: Dp = 4.dp,
    val spacingM: Dp = 16.dp,
    val spacingL: Dp = 24.dp,
    val spacingXl: Dp = 32.dp,
    val cornerRadiusM: Dp = 8.dp,
    val cornerRadiusL: Dp = 16.dp,
    val buttonHeight: Dp = 48.dp,
    val buttonIconSize: Dp = 16.dp,
    val buttonPaddingHorizontal: Dp = 24.dp,
    val buttonPaddingVertical: Dp = 12.dp,
    val cardElevation: Dp = 1.dp,
)

val dimens = ScreenDimens()

/** The info card's background, on a light and on a dark surface. */
val InfoBackgroundLight = ColorTokens.PastelMint
val InfoBackgroundDark = ColorTokens.PastelBlue

/** A colour group: the header (status bar) colour, surfaces, muted text, the emphasis colour. */
class ColorGroup(val header: Color, val surface: Color, val textMuted: Color, val emphasis: Color, val isLight: Boolean)

class ScreenColors(val base: ColorGroup, val danger: ColorGroup)

/** The screen colours that follow the theme's light or dark mode. */
val Colors.appColors: ScreenColors
    get() = ScreenColors(
        base = ColorGroup(primaryVariant, surface, onSurface.copy(alpha = 0.6f), primary, isLight),
        danger = ColorGroup(error, surface, onError.copy(alpha = 0.6f), error, isLight),
    )

/** The screen colours that stay the same in light and dark mode. */
val Colors.fixedColors: ScreenColors
    get() = ScreenColors(
        base = ColorGroup(ColorTokens.DarkGrey, ColorTokens.White, ColorTokens.Grey, ColorTokens.NearBlack, true),
        danger = ColorGroup(error, ColorTokens.White, ColorTokens.Grey, error, true),
    )

/** Month headers of lists: small, medium weight. */
val Typography.sectionHeader: TextStyle
    get() = body2.copy(fontWeight = FontWeight.Medium, fontSize = 14.sp)

/** The outline colours of fields and dividers. */
class OutlinePalette(val color: Color)

fun Colors.toOutlinePalette(): OutlinePalette = OutlinePalette(onSurface.copy(alpha = 0.12f))
