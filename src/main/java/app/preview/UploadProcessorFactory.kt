/*
 * Builds a new PhotoUploader on each call for the editor's current article. It passes the
 * application, the view model's preferences and the article id. Upload sizing comes from the
 * template's uploadMinSidePx.
 */
package app.preview

import android.app.Application
import app.content.photos.PhotoUploader
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import kotlinx.coroutines.CoroutineScope

class UploadProcessorFactory(
    private val viewModel: EditorViewModel,
    private val application: Application
) : suspend (CoroutineScope) -> PhotoUploader {


    override suspend fun invoke(scope: CoroutineScope): PhotoUploader {
        val template: CustoTemplate = viewModel.getCustoTemplate()
        val uploadMinSide = template.uploadMinSidePx
        val prefs = viewModel.preferences
        val articleId = viewModel.articleId
        return PhotoUploader(application, prefs, articleId, uploadMinSide)
    }
}
