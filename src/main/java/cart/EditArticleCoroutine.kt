package cart

import app.custo.launch.CustoLauncher
import app.model.OpeningType
import app.resources8.StringResources
import errors.ErrorHandler
import kotlinx.coroutines.flow.update

internal suspend fun CartViewModel.editArticleCoroutine(
    articleId: String,
) {
    showProgress()

    try {
        val intent = CustoLauncher.instance.buildLaunchIntent(
            application,
            articleId,
            router.articleManager,
            router.templateRepository,
            OpeningType.EDIT_FROM_CART,
            true
        )

        // A null intent shows the uneditable-product snackbar with no action.
        if (intent != null) {
            sendEvent(OpenCustomizerEffect(intent, articleId))
        } else {
            _state.update {
                it.copy(snackbarState = ResourceSnackbarState(StringResources.product_uneditable, null, null))
            }
        }
    } catch (e: Exception) {
        ErrorHandler.handleError(e, 0, SnackbarErrorHandler(this))
    }
    // Runs on success, on a null intent and after a caught exception alike.
    refreshEmptyState()
}
