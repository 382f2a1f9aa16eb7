/*
 * Gives screens the app theme and one set of spacings. The LanbedorTheme composable only wraps
 * AppTheme, while the object of the same name hands out a single LanbedorDimensions whose defaults
 * come from AppDimens. Colour roles are built from the Material Colors each time they are read.
 */
package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.theme.AppTheme
import theme.AppDimens

/** The app's Compose theme ([AppTheme]), with the app's spacings ([dimensions]). */
@Composable
fun LanbedorTheme(content: @Composable () -> Unit) {
    AppTheme(content)
}

object LanbedorTheme {
    /**
     * Created once with all defaults, so every reader sees the same AppDimens values;
     * screenPadding has the same value as spacingM.
     */
    val dimensions = LanbedorDimensions()
}

class LanbedorDimensions(
    val screenPadding: Dp = AppDimens.spacingM,
    val spacingXxs: Dp = AppDimens.spacingXxs,
    val spacingXs: Dp = AppDimens.spacingXs,
    val spacingM: Dp = AppDimens.spacingM,
    val spacingL: Dp = AppDimens.spacingL,
)

/** A colour role's tones: main text or fill, its softer variant, and a highlight. */
class ThemePalette(val primary: Color, val secondary: Color, val highlight: Color)

class ThemeColorRole(val palette: ThemePalette)

/**
 * A new role is built on each access; its highlight is primary at 12% opacity over surface and
 * background.
 */
val Colors.surfaceColors: ThemeColorRole
    get() = ThemeColorRole(ThemePalette(surface, background, primary.copy(alpha = 0.12f)))

/**
 * The secondary tone is onSurface at 70% opacity, and primary is the highlight.
 */
val Colors.contentColors: ThemeColorRole
    get() = ThemeColorRole(ThemePalette(onSurface, onSurface.copy(alpha = 0.7f), primary))

val Typography.cardBody: TextStyle get() = body2
