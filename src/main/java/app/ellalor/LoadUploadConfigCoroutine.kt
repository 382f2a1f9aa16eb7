/*
 * Suspends until the view model's template is loaded, then builds a PhotoUploader from the
 * application, the view model's interactor and article id, and the template's minimum upload side.
 */
package app.ellalor

import android.app.Application
import app.content.photos.PhotoUploader
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.CoroutineScope

class LoadUploadConfigCoroutine(
    private val viewModel: EllaLorViewModel,
    private val application: Application
) : suspend (CoroutineScope) -> PhotoUploader {
    override suspend fun invoke(scope: CoroutineScope): PhotoUploader {
        val store = this.viewModel.templateDeferred
        // This throws ClassCastException if the deferred holds anything other than a
        // CustoTemplate.
        val uploadMinSidePx = (store.await() as CustoTemplate).uploadMinSidePx

        return PhotoUploader(
            application,
            this.viewModel.interactor,
            this.viewModel.articleId,
            uploadMinSidePx
        )
    }
}
