/*
 * Immutable photo record with pixel size, provider, optional taken time and creation time.
 */
package app.storephoto

import com.lanbedor.model.photo.PhotoProvider

data class StorePhoto(
    val selectionId: String,
    val id: String,
    val uri: String,
    val provider: PhotoProvider,
    val widthPx: Int,
    val heightPx: Int,
    val takenAt: Long?,
    val createdAt: Long
)
