/*
 * Holds one album's id, display title, photo count and cover image URL.
 */
package app.resources6

data class PhotoAlbum(
    val id: String,
    val title: String?,
    val photoCount: Int,
    val coverPhotoPath: String,
)
