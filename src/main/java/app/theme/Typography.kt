/*
 * Maps extra style names onto a Material Typography, either by reusing or copying one of its
 * built-in styles or by building a fresh TextStyle with the Poppins or Kobe families. Fresh styles
 * ignore the receiver, so a custom Typography changes only the reused and copied ones.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.FontResources

/**
 * A style asking for a weight not listed here gets the nearest registered Poppins face.
 */
private val PoppinsFontFamily = FontFamily(
    Font(
        resId = FontResources.ttf_poppins_regular,
        weight = FontWeight.Normal
    ),
    Font(resId = FontResources.ttf_poppins_medium, weight = FontWeight.Medium),
    Font(resId = FontResources.ttf_poppins_semi_bold, weight = FontWeight.SemiBold),
    Font(resId = FontResources.ttf_poppins_bold, weight = FontWeight.Bold)
)

// Display font used by the headline styles
private val KobeFontFamily = FontFamily(
    Font(resId = FontResources.otf_kobe_black, weight = FontWeight.Black)
)

/**
 * Drops Android's extra font padding so line height alone sets the text height; the Kobe headline
 * styles leave it at the default.
 */
private val PlatformTextStyleDefault = PlatformTextStyle(
    includeFontPadding = false
)

fun Typography.bodyLarge() = body1

/**
 * Keeps body1's family, size and weight; only the line height changes.
 */
fun Typography.bodyLargeEmphasized() = body1.copy(
    lineHeight = 20.sp
)

fun Typography.bodyMedium() = body2

fun Typography.labelLarge() = button.copy(
    fontSize = 14.sp,
    lineHeight = 24.sp,
)


/**
 * Kobe has only a Black face and no weight is set here, so that face is used.
 */
fun Typography.headlineMedium() = TextStyle(
    fontSize = 30.sp,
    lineHeight = 36.sp,
    fontFamily = KobeFontFamily,
)

fun Typography.headlineSmall() = TextStyle(
    fontSize = 24.sp,
    lineHeight = 28.sp,
    fontFamily = KobeFontFamily,
)

fun Typography.bodySmall() = overline

fun Typography.titleMedium() = TextStyle(
    fontWeight = FontWeight.Medium,
    fontSize = 10.sp,
    fontFamily = PoppinsFontFamily,
    lineHeight = 16.sp,
    platformStyle = PlatformTextStyleDefault,
)

fun Typography.titleSmall() = TextStyle(
    fontWeight = FontWeight.Bold,
    fontSize = 16.sp,
    fontFamily = PoppinsFontFamily,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyleDefault
)

fun Typography.labelMedium() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 16.sp,
    fontFamily = PoppinsFontFamily,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyleDefault
)

/**
 * Same values as labelMedium, so the two render alike.
 */
fun Typography.labelSmall() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize = 16.sp,
    fontFamily = PoppinsFontFamily,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyleDefault
)

/**
 * SemiBold like labelMedium, but 2 sp smaller.
 */
fun Typography.labelMediumBold() = TextStyle(
    fontWeight = FontWeight.SemiBold,
    fontSize =  14.sp,
    fontFamily = PoppinsFontFamily,
    lineHeight = 24.sp,
    platformStyle = PlatformTextStyleDefault
)
