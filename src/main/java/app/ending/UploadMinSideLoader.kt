/*
 * Waits for the template and builds a PhotoUploader from the application, the app config, the
 * article id and the template's minimum upload side in pixels.
 */
package app.ending

import android.app.Application
import app.content.photos.PhotoUploader

class UploadMinSideLoader(private val application: Application, private val viewModel: MainKustomViewModel) {
    suspend fun run(): PhotoUploader {
        val template = this.viewModel.templateDeferred.await()
        val uploadMinSidePx = template.uploadMinSidePx
        return PhotoUploader(this.application, this.viewModel.appConfig, this.viewModel.articleId, uploadMinSidePx)
    }
}
