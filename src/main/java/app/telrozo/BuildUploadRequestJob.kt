/*
 * Builds a photo uploader for the edited article. It suspends until the template is loaded,
 * because the minimum upload side length comes from the template.
 */
package app.telrozo

import android.app.Application
import app.content.photos.PhotoUploader

suspend fun buildUploadRequestJob(
    application: Application,
    currency: ArticleEditorViewModel
): PhotoUploader {
    return PhotoUploader(
        application = application,
        storage = (currency.kustomizationInteractor),
        article = (currency.articleId),
        uploadMinSidePx = (currency.templateDeferred.await().uploadMinSidePx)
    )
}
