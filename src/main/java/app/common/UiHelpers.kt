@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import coil.size.Scale
import coil.size.Size
import coil.util.DrawableUtils

object UiHelpers {
    /** Draws the drawable into a bitmap of the requested size and config, as coil's image pipeline does. */
    @JvmStatic
    fun toBitmap(drawable: Drawable, config: Bitmap.Config, size: Size, scale: Scale, allowInexactSize: Boolean): Bitmap =
        DrawableUtils.convertToBitmap(drawable, config, size, scale, allowInexactSize)
}
