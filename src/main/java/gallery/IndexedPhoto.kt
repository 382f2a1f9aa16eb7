/*
 * Pairs a photo's state with its adapter position for onPhotoClicked.
 */
package gallery

import chat.date.PhotoItemState

internal class IndexedPhoto(
    val photo: PhotoItemState,
    val index: Int,
)
