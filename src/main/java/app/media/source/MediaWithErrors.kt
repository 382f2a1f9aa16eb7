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

	/** Retryable while every error is a loggable one; the cart offers a retry for those. */
	fun isRetryable(): Boolean = hasNoErrors()

	fun error(): InternalException? = errors.firstOrNull()

	/** The name of the file or url that failed, as shown to the user. */
	fun fileName(): String? = resolveUrl?.substringAfterLast('/')?.substringBefore('?')?.takeIf { it.isNotEmpty() }

	fun firstError(): InternalException {
		// Throws NoSuchElementException when errors is empty.
		return errors.first()
	}
}
