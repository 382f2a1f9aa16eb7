/*
 * Base for photos uploaded from a remote URL; each subclass builds its own upload request in
 * toUploadRequest.
 */
package app.media.source

import com.lanbedor.api.fotom.model.RemoteUploadRequest

abstract class RemoteUrlMedia(
	id: String,
	groupId: String,
	val url: String,
) : AbstractUploadTask(id, groupId, MediaKind.PHOTO) {
	abstract fun toUploadRequest(): RemoteUploadRequest
}
