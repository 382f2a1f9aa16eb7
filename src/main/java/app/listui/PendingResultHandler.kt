/*
 * Adds the item's photo to a page through the view model, suspending until that finishes, then
 * passes the result to the item's callback.
 */
package app.listui

import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import app.custo2.PhotoItemState

internal class PendingResultHandler(
    private val activity: MainKustomComposeActivity,
    private val state: PhotoItemState
) {

    suspend operator fun invoke() {
        val result = activity.viewModel.addPictureToPage(state.photo)
        state.callback(result)
    }
}
