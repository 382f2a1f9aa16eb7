package app.media.source

/**
 * A task that is never uploaded: the upload engine puts it in a queue to tell a consumer to stop.
 */
open class DummyMedia(
	id: String,
	groupId: String,
	val name: String,
) : AbstractUploadTask(id, groupId, MediaKind.PHOTO)
