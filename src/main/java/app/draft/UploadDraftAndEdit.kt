/*
 * Opens a selected draft in the customisation editor, as a block launched by DraftEffectHandler.
 * It shows loading, marks the article UPLOADING, builds the EDIT_FROM_DRAFT intent and starts it;
 * any failure hands the article's status back to the model and reports or clears the error, and
 * loading is hidden at the end.
 */
package app.draft

import com.valnoro.polabox.R
import app.custo.launch.CustoLauncher
import components.Companion2
import app.model.Article
import app.model.OpeningType
import app.model.SynchronizationState
import kotlinx.coroutines.CoroutineScope

class UploadDraftAndEdit(
    private val fragment: DraftFragment,
    private val request: ArticleSelected,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.showLoading()
        // Declared outside the try so the catch can tell whether the article was found before the
        // failure.
        var article: Article? = null
        try {
            // A missing article throws IllegalArgumentException here, before any status change, so
            // the catch skips the status step.
            article = requireNotNull(request.articleManager.getArticleById(articleId = request.articleId))
            fragment.viewModel.updateArticleStatus(article, SynchronizationState.UPLOADING)

            val appManager = fragment.requireContext().applicationContext as Companion2
            val intent = CustoLauncher.buildLaunchIntent(
                fragment.requireActivity(),
                templateId = request.articleId,
                articleManager = appManager.productRepository,
                templateRepository = appManager.templateRepository,
                openingType = OpeningType.EDIT_FROM_DRAFT,
                apiRequestRealPrice = false,
            ) ?: error("Cannot get intent for customization for article ${request.articleId}")

            fragment.startActivity(intent)
        } catch (throwable: Throwable) {
            if (article != null) {
                // Gives the model back the state held by the fetched article object, undoing the
                // UPLOADING mark.
                fragment.viewModel.updateArticleStatus(article, article.synchronizationState)
            }

            // Cancellation clears the error instead of reporting it, and is not rethrown either.
            val isCancel = throwable is kotlin.coroutines.cancellation.CancellationException
            if (isCancel) {
                fragment.viewModel.clearError()
            } else {
                fragment.viewModel.reportError(throwable, errorMessage = R.string.draft_restoration_error)
            }
        }
        // Reached after either branch, since the catch swallows every throwable.
        fragment.viewModel.hideLoading()
    }
}
