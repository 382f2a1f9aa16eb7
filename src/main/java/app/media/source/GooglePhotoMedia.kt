/*
 * Builds an upload request for a Google Photos URL and appends `=d` to it. If the suffix is
 * already there, it logs an error and keeps the URL as it is.
 */
package app.media.source

import com.lanbedor.api.fotom.model.RemoteUploadRequest
import logging.Logger2

class GooglePhotoMedia(
	id: String,
	groupId: String,
	url: String,
) : RemoteUrlMedia(id, groupId, url) {

	override fun toUploadRequest(): RemoteUploadRequest {
		val url = url.run {
			if (endsWith("=d")) {
				Logger2.error(
					"GooglePhoto",
					"`=d` suffix should not have been added at this stage: $this",
					null,
				)
				this
			} else {
				"$this=d"
			}
		}

		return RemoteUploadRequest(
			id = id,
			url = url,
			providerTag = "google_photos",
		)
	}
}
