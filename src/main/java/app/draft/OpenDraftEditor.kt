/*
 * Opens the customisation editor for one saved article, as a coroutine block that ignores the
 * scope it is given. The launch intent is built from the application's product and template
 * repositories in EDIT_FROM_DRAFT mode.
 */
package app.draft

import com.valnoro.polabox.R
import app.custo.launch.CustoLauncher
import components.Companion2
import app.model.OpeningType
import kotlinx.coroutines.CoroutineScope

class OpenDraftEditor(
    private val fragment: DraftFragment,
    private val articleId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val appManager = fragment.requireContext().applicationContext as Companion2
            // A null intent becomes an IllegalStateException, so it reaches the same catch as any
            // other failure.
            val intent = CustoLauncher.buildLaunchIntent(
                fragment.requireActivity(),
                articleId,
                appManager.productRepository,
                appManager.templateRepository,
                OpeningType.EDIT_FROM_DRAFT,
                apiRequestRealPrice = false,
            ) ?: error("Cannot open the customisation for article $articleId")
            fragment.startActivity(intent)
        } catch (throwable: Throwable) {
            // Every throwable, cancellation included, is reported to the model with the
            // draft-restoration message and not rethrown.
            fragment.viewModel.reportError(throwable, errorMessage = R.string.draft_restoration_error)
        }
    }
}
