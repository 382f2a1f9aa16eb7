package app.contentpage

import android.app.Application
import app.content.photos.PhotoUploader

/**
 * Builds a [PhotoUploader] that uses the template's minimum upload side.
 */
internal class PresenterFactoryCoroutine(
    private val repository: CustoContentRepository,
    private val application: Application,
) {
    suspend fun run(): PhotoUploader {
        // Suspends on getTemplate, so the uploader is built only after the template is available.
        val uploadMinSidePx = repository.getTemplate().uploadMinSidePx
        return PhotoUploader(application, repository.uploadService, repository.projectId, uploadMinSidePx)
    }
}
