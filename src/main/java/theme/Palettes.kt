package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The colours that sit on one background. A palette pair holds the palette on the primary
 * colour (`first`) and the one on the page's surface (`second`).
 */
class Palette(
    private val content: Color,
    private val accentColor: Color = content,
    private val dangerColor: Color = content,
) {
    fun textColor(): Color = content

    fun subtleTextColor(): Color = content.copy(alpha = 0.6f)

    fun dividerColor(): Color = content.copy(alpha = 0.12f)

    // Packed colours (Color.value) for compiled-form callers.
    fun textPrimary(): Long = content.value.toLong()

    fun textTertiary(): Long = content.copy(alpha = 0.38f).value.toLong()

    fun accent(): Long = accentColor.value.toLong()

    fun danger(): Long = dangerColor.value.toLong()
}

private fun Colors.palettes(alpha: Float) =
    Palette(onPrimary.copy(alpha = alpha)) to Palette(onSurface.copy(alpha = alpha))

fun Colors.mainPalettes(): Pair<Palette, Palette> = palettes(1f)

fun Colors.subtlePalettes(): Pair<Palette, Palette> = palettes(1f)

fun Colors.dividerPalettes(): Pair<Palette, Palette> = palettes(1f)

/** Lighter dividers, for lines inside a section. */
fun Colors.lightDividerPalettes(): Pair<Palette, Palette> = palettes(0.5f)

/** The spacing scale of the screens, from [AppDimens]. */
class Spacing(
    val tiny: Dp = AppDimens.spacingXxs,
    val extraSmall: Dp = AppDimens.spacingXs,
    val small: Dp = AppDimens.spacingS,
    val medium: Dp = AppDimens.spacingM,
    val large: Dp = AppDimens.spacingL,
    val extraLarge: Dp = AppDimens.spacingXl,
    val cornerRadius: Dp = AppDimens.cornerRadius,
)

private val defaultSpacing = Spacing()

fun spacing(): Spacing = defaultSpacing
