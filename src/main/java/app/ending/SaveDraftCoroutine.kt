/*
 * Exports the current draft, then either only shows the success toast or updates the article
 * product behind a loading indicator. The branch depends on a flag read from the pending-save map.
 */
package app.ending

import android.widget.Toast
import app.resources3.StringResources
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import errors.ErrorHandler

internal class SaveDraftCoroutine(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        with(viewModel) {
            welcomeState.export(
                application,
                articleId,
                getContent(),
                templateDeferred.await(),
            )
            // A stored false value only shows the toast, without updating the article product.
            val throwDraftSaveFailedToastException =
                RoomHistoryStorage.pendingSaves["data_store_custo_key"] as Boolean?
            if (throwDraftSaveFailedToastException == false) {
                Toast.makeText(application, StringResources.draft_toast_successful_save, Toast.LENGTH_SHORT).show()
                return
            }
            setLoading(true)
            try {
                appConfig.updateArticleProduct()
                Toast.makeText(application, StringResources.draft_toast_successful_save, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // A failure is passed to ErrorHandler, and the success toast is skipped.
                ErrorHandler.handleError(e)
            }
            // This runs after the catch, so loading is cleared after a success or any caught
            // Exception.
            setLoading(false)
        }
    }
}
