/*
 * Opens a cart article for editing: it shows progress, builds a customizer launch intent in
 * EDIT_FROM_CART mode and emits it as an effect, or shows a snackbar when no intent comes back.
 * EditArticleCoroutine runs this from a CoroutineScope.
 */
package cart

import app.custo.launch.CustoLauncher
import app.model.OpeningType
import app.resources8.StringResources
import errors.ErrorHandler
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

internal suspend fun CartViewModel.editArticleCoroutine(
    articleId: String,
) {
    showProgress()

    try {
        val intent = CustoLauncher.buildLaunchIntent(
            application,
            articleId,
            router.articleManager,
            router.templateRepository,
            OpeningType.EDIT_FROM_CART,
            true
        )

        // With no intent, a resource snackbar using product_uneditable replaces the current
        // snackbar.
        if (intent != null) {
            sendEvent(OpenCustomizerEffect(intent, articleId))
        } else {
            state.update {
                it.copy(snackbarState = ResourceSnackbarState(StringResources.product_uneditable, null, null))
            }
        }
    } catch (e: Exception) {
        // Failures reach the screen as a TextSnackbarState through SnackbarErrorHandler.
        ErrorHandler.handleError(e, 0, SnackbarErrorHandler(this))
    }
    // Runs after success, after a null intent and after a caught exception alike.
    refreshEmptyState()
}

/** Opens the article in its editor (see editArticleCoroutine); [context] is the screen asking. */
internal class EditArticleCoroutine(
    private val viewModel: CartViewModel,
    private val context: Context,
    private val articleId: String,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.editArticleCoroutine(articleId)
    }
}
