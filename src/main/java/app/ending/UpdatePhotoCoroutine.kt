/*
 * Sends a changed remote photo to the photo upload handler, but only when the content still uses
 * that photo's id. Otherwise it logs and stops.
 */
package app.ending

import app.media.source.RemoteMedia
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import logging.Logger2

internal class UpdatePhotoCoroutine(private val activity: EndingActivityBase,
		private val photo: RemoteMedia) {
public suspend fun run() {
	if (!(activity as MainKustomComposeActivity).viewModel.getContent()
			.distinctCustoPhotoIds().contains(photo.id)) {
		Logger2.log("EndingActivity", "Trying to update photo that is not in content (photo id ${photo.id})")
		return
	}
	activity.getPhotoUploadLazy().value.updatePhoto(photo)
}
}
