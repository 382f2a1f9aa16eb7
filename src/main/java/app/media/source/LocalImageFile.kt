/*
 * A local image file that also carries its pixel width and height; its kind is always PHOTO.
 */
package app.media.source

import java.io.File

class LocalImageFile(
	id: String,
	groupId: String,
	file: File,
	contentType: String,
	val width: Int,
	val height: Int,
) : LocalFileMedia(id, groupId, MediaKind.PHOTO, file, contentType)
