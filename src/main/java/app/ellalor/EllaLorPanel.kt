/*
 * Shows one photo in a panel by passing it, its optional filter and the slot size to
 * ZoomablePhotoContent, which draws it centred.
 */
package app.ellalor

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import app.panel.PhotoPanelState
import app.photo3.PhotoItem
import app.resources10.PhotoFilter

@Composable
fun EllaLorPanel(
    state: PhotoPanelState,
    photo: PhotoItem,
    photoFilter: PhotoFilter?,
    slotSize: Size,
    minZoom: Float,
    maxZoom: Float,
    moveToPanel: (PhotoItem) -> Unit,
) {
    ZoomablePhotoContent(photo, photoFilter, slotSize)
}
