package app.media.source

import com.lanbedor.shared.error.exception.InternalException

class MediaWithErrors(
	val originalMedia: LocalMedia,
	val errors: List<InternalException>,
) : MediaSource(originalMedia.id, originalMedia.groupId, originalMedia.type) {

	val resolveUrl: String?
		get() {
			return when (originalMedia) {
				is LocalPhotoMedia -> originalMedia.uri
				is RemoteUrlMedia -> originalMedia.url
				is LocalFileMedia -> originalMedia.file.toURI().toString()
				else -> null
			}
		}

	fun hasNoErrors(): Boolean {
		// Only loggable errors are tolerated, and an empty list also counts as no errors.
		return errors.all { it.loggable }
	}

	fun firstError(): InternalException {
		// Throws NoSuchElementException when errors is empty.
		return errors.first()
	}
}
