/*
 * Loads the photos stored under the intent's selection store id and hands them to the edition view
 * model.
 */
package app.ellalor

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.ui.pages.PageComposables
import app.util2.LayoutUtils
import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity
import kotlinx.coroutines.launch

internal suspend fun LoadSelectedPhotosCoroutine(intent: Intent, activity: EllaLorActivity) {
    val selectionStoreId = LayoutUtils.getStringExtra(intent, "selection_store_id")
    val photos = PageComposables.getKustomComponent(activity)
        .loadPhotos(selectionStoreId)
    val viewModel = activity.getEditionState()
    // Launched in viewModelScope, so the handoff runs apart from the caller's scope and is
    // cancelled only when the view model is cleared.
    viewModel.viewModelScope.launch {
        InitialPictureContinuation(viewModel, photos)()
    }
}
