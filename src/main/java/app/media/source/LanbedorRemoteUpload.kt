package app.media.source

/**
 * A photo already stored on the photo cloud (its url is a photo-cloud url): the upload engine
 * skips it, nothing is sent again.
 */
class LanbedorRemoteUpload(
	id: String,
	groupId: String,
	val url: String,
) : LocalMedia(id, groupId, MediaKind.PHOTO)
