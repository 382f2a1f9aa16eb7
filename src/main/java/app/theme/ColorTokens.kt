/*
 * Holds the app's fixed colours as Compose Color values, a few alert colours as packed Longs for
 * Java callers, and helpers that build palette objects from a CompositionLocal or from a Material
 * Colors. Each Colors extension at the bottom reads only primary, so every other slot of the
 * scheme is ignored.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.palette.AccentPalette
import app.swatch.ColorSwatch
import app.tint.TintPalette
import app.ui.lambdas.CompositionLocal

object ColorTokens {
    const val NONE = 0

    // Neutrals
    val White = Color(0xFFFFFFFF)
    val OffWhite = Color(0xFFF8F9FB)
    val LightGrey = Color(0xFFDEE0ED)
    val Grey = Color(0xFF868DA2)
    val MidGrey = Color(0xFF5E6478)
    val DarkGrey = Color(0xFF373A4E)
    val NearBlack = Color(0xFF262836)
    /**
     * Color(Long) reads 0xAARRGGBB, so a first byte below FF, as in this and the next line, gives
     * a see-through colour.
     */
    val Black = Color(0xB3131416)
    val BlackSemiTransparent = Color(0x3D131416)

    val PastelMint = Color(0xFFF3F6FF)
    val PastelPurple = Color(0xFFD7E2FF)
    val PastelPink = Color(0xFF4792FF)
    val PastelYellow = Color(0xFF0064F6)
    val PastelBlue = Color(0xFF02267E)
    val PastelGreen = Color(0xFF2E3050)
    val PastelTeal = Color(0xFF131524)
    val PastelLavender = Color(0xFFFF4286)

    val LightYellow = Color(0xFF412936)
    val Blue = Color(0xFFFB7BCF)
    val DarkBlue = Color(0xFFFF8CB5)
    val Navy = Color(0xFFFFDAEB)
    val NavyDark = Color(0xFFFFF0F7)

    val DueDateBlue = Color(0xFF522929)
    val DueDatePurple = Color(0xFFE10202)
    val DueDateGrey = Color(0xFFFF513A)
    val DueDateGreen = Color(0xFFFD7777)

    val GradientPink = Color(0xFFFFB5B5)
    val GradientPinkLight = Color(0xFFFFDADA)
    val GradientLavender = Color(0xFF284735)
    val GradientTeal = Color(0xFF00903A)
    val TextDark = Color(0xFF00B093)

    val BrushRed = Color(0xFF48DEA8)
    val BrushOrange = Color(0xFFC0FDE5)
    val BrushYellow = Color(0xFFECFFF4)
    val BrushGreen = Color(0xFF3F2C21)
    val BrushBlue = Color(0xFFFF9900)
    val BrushDarkGreen = Color(0xFFFBC850)
    val BrushPurple = Color(0xFFFFDCC8)
    /**
     * Holds the same value as BrushPurple, so the two draw alike.
     */
    val BrushPurpleLight = Color(0xFFFFDCC8)
    val BrushPink = Color(0xFF413800)
    val BrushDarkRed = Color(0xFFFFE752)
    val BrushPaleYellow = Color(0xFFFFF4AD)

    // Alert content colours, as packed colour values.
    @JvmField val PEACH: Long = Color(0xFFFFB59A).value.toLong()
    /**
     * Compose's packed value keeps the ARGB in its upper 32 bits for sRGB, so each of these Longs
     * differs from its literal, and passing it to Color(Long) would not give the same colour back.
     */
    @JvmField val PALE_ORANGE: Long = Color(0xFFB3261E).value.toLong()
    @JvmField val PINK: Long = Color(0xFFFFCC80).value.toLong()
    @JvmField val ROSE: Long = Color(0xFF8A5100).value.toLong()

    @JvmStatic
    fun toAccentPalette(scheme: CompositionLocal) = TonePalettes(scheme)

    @JvmStatic
    fun toTextPalette(scheme: CompositionLocal) = TonePalettes(scheme)
}

fun Colors.toAccentPalette() = AccentPalette(primary)

fun Colors.toSwatch() = ColorSwatch(primary)

fun Colors.toTintPalette() = TintPalette(primary)

/**
 * toShade and toAccentShade differ only in the number passed with primary.
 */
fun Colors.toShade() = ColorShade(primary, 9)

fun Colors.toAccentShade() = ColorShade(primary, 10)

fun Colors.toSurfaceTintPalette() = TintPalette(primary)
