package filter

import androidx.compose.ui.geometry.Offset

/**
 * How a photo is drawn in the crop editor: turned by [rotation] degrees, scaled by [scale] from its
 * pixel size and moved by [offset] pixels from the view's top-left corner.
 */
data class PhotoSize(
    val rotation: Float,
    val scale: Float,
    val offset: Offset,
)
