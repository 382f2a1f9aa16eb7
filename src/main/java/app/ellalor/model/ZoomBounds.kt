package app.ellalor.model

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/**
 * The limits a crop is kept in while the photo is edited, in 1/10_000 of the photo (see
 * CropUtils): the largest crop inside the photo, where the photo starts, and the crop that shows
 * the whole photo, used only when the template allows zooming out.
 */
data class ZoomBounds(
    val maxCropSize: IntSize,
    val minCropOffset: IntOffset,
    val zoomOutCropSize: IntSize,
    val zoomOutEnabled: Boolean
)
