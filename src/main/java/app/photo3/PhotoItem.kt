/*
 * Describes one photo by source, provider and pixel size, with equality and hashing keyed on id
 * alone.
 */
package app.photo3

import com.lanbedor.model.photo.PhotoProvider

open class PhotoItem(
    val id: String,
    val uri: String,
    val provider: PhotoProvider,
    val width: Int,
    val height: Int,
    val expiresAt: Long? = null,
) {
    val createdAt: Long = System.currentTimeMillis()

    /**
     * The division is done in Double, so a zero height gives Infinity, or NaN when the width is
     * also zero.
     */
    val aspectRatio: Double
        get() = width.toDouble() / height

    final override fun equals(other: Any?) = other is PhotoItem && id == other.id

    final override fun hashCode() = id.hashCode()
}
