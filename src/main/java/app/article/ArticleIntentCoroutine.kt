/*
 * Creates an article for the product and sends an event that opens its customization screen. Only
 * the one internal error code checked below deletes the created article and shows a dialog whose
 * button opens support; other errors become a message.
 */
package app.article

import android.content.Context
import app.custo.launch.TemplateRepositoryImpl
import app.sheet.SupportViewFactory
import errors.handleError

internal suspend fun articleIntentCoroutine(
    viewModel: ArticleViewModel,
    id: String,
    skuId: Int?,
    context: Context
) {
    // Declared outside the try so the catch can still see it; it stays null if article creation
    // itself threw.
    var skuCode: String?  = null

    try {
        skuCode = viewModel.fetchQuantity(id, skuId)
        val intent = app.custo.launch.CustoLauncher.buildLaunchIntent(
            context,
            skuCode,
            viewModel.articleManager,
            TemplateRepositoryImpl(context.cacheDir),
            app.model.OpeningType.CREATION,
            false
        )
        viewModel.navigationEvents.trySend(
            app.article.OpenCustomizationEvent(intent, id)
        )
    } catch (exception: Exception) {
        // Only this error code (the product needs a newer app) asks for an update of the app.
        // Every other exception becomes an error message.
        val isMissingPictures =
            exception is com.lanbedor.shared.error.exception.InternalException &&
                exception.errorCode == "KBE-012"

        if (isMissingPictures) {
            // Deletes the article only if it was created before the failure.
            skuCode?.let { viewModel.submitArticle(it) }
            viewModel.navigationEvents.trySend(
                ErrorDialogEvent(positiveButtonAction = {
                    SupportViewFactory(context, 27)()
                })
            )
        } else {
            // No message resource is passed here, unlike the add-to-cart path.
            handleError(exception, stringEventForwarder = StringEventForwarder(viewModel, 2))
        }
    }
}
