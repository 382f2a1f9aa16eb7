/*
 * A local photo addressed by a URI, with its size, rotation and content type; its kind is always
 * PHOTO.
 */
package app.media.source

class LocalPhotoMedia(
	id: String,
	groupId: String,
	val uri: String,
	val width: Int,
	val height: Int,
	val rotation: Int,
	val contentType: String,
) : LocalMedia(id, groupId, MediaKind.PHOTO)
