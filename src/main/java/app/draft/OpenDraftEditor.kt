package app.draft

import com.valnoro.polabox.R
import app.custo.launch.CustoLauncher
import app.model.OpeningType
import kotlinx.coroutines.CoroutineScope

class OpenDraftEditor(
    private val fragment: DraftFragment,
    private val articleId: String,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val appManager = AppManager.get(fragment.requireContext())
            // A null intent becomes an exception, so it reaches the same error report as other
            // failures.
            val intent = CustoLauncher.buildLaunchIntent(
                fragment.requireActivity(),
                articleId,
                appManager.articleManager,
                appManager.productManager,
                OpeningType.EDIT_FROM_DRAFT,
                isAddingNewArticle = false,
            ) ?: error("Cannot open the customisation for article $articleId")
            fragment.startActivity(intent)
        } catch (throwable: Throwable) {
            // Every failure here ends in the restoration error message rather than propagating.
            throwable.reportError(errorMessage = R.string.draft_restoration_error)
        }
    }
}
