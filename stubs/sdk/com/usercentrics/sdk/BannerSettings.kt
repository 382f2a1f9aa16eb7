// Stand-in for the Usercentrics SDK (not served): the banner's look, kept as given.
package com.usercentrics.sdk

import android.graphics.Typeface
import android.graphics.drawable.Drawable

/**
 * Only the general style is kept here; the Usercentrics SDK's banner settings also carry styles
 * for the first and second layer.
 */
class BannerSettings(val generalStyleSettings: GeneralStyleSettings)

class GeneralStyleSettings(
    val textColor: Int,
    val layerBackgroundColor: Int,
    val layerBackgroundSecondaryColor: Int,
    val linkColor: Int,
    val tabColor: Int,
    val bordersColor: Int?,
    val toggles: ToggleStyleSettings,
    val font: BannerFont,
    val logo: UsercentricsImage?,
    val links: LegalLinksSettings,
)

class ToggleStyleSettings(
    val activeBackgroundColor: Int,
    val inactiveBackgroundColor: Int,
    val disabledBackgroundColor: Int,
    val activeThumbColor: Int,
    val inactiveThumbColor: Int,
    val disabledThumbColor: Int,
)

class BannerFont(val regularFont: Typeface, val boldFont: Typeface, val fontSize: Float)

sealed class UsercentricsImage {
    class ImageDrawable(val drawable: Drawable) : UsercentricsImage()
}

enum class LegalLinksSettings { FIRST_LAYER_ONLY, SECOND_LAYER_ONLY, BOTH }
