package app.draft

import com.valnoro.polabox.R
import app.custo.launch.CustoLauncher
import app.model.Article
import app.model.OpeningType
import app.model.SynchronizationState
import kotlinx.coroutines.CoroutineScope

class UploadDraftAndEdit(
    private val fragment: DraftFragment,
    private val request: ArticleSelected,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.setLoading()
        // Declared outside the try so the catch can restore the status once the article was
        // fetched.
        var article: Article? = null
        try {
            article = request.articleManager.getArticleById(articleId = request.articleId)
            // The article is marked UPLOADING before the intent is built. If a later step fails,
            // the catch puts back the state the fetched article held.
            fragment.viewModel.updateArticleStatus(article, SynchronizationState.UPLOADING)

            val appManager = AppManager.get(fragment.requireContext())
            val intent = CustoLauncher.buildLaunchIntent(
                fragment.requireActivity(),
                articleId = request.articleId,
                articleManager = appManager.articleManager,
                productManager = appManager.productManager,
                openingType = OpeningType.EDIT_FROM_DRAFT,
                isAddingNewArticle = false,
            ) ?: error("Cannot get intent for customization for article ${request.articleId}")

            fragment.startActivity(intent)
        } catch (throwable: Throwable) {
            if (article != null) {
                fragment.viewModel.updateArticleStatus(article, article.synchronizationState)
            }

            // Depending on this check on the throwable, the error is either cleared quietly or
            // reported to the user.
            val isCancel = android.support.v4.media.session.b_2.P(throwable)
            if (isCancel) {
                fragment.viewModel.resetError()
            } else {
                throwable.reportError(errorMessage = R.string.draft_restoration_error)
            }
        }
        // Every Throwable is caught above, so loading is hidden on both the success and failure
        // paths.
        fragment.viewModel.hideLoading()
    }
}
