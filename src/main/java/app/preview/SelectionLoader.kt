/*
 * Loads the photos stored under the intent's selection store id and places them through the
 * options view model. The loading runs in run's caller coroutine, but the placement is launched on
 * the view model's scope, so run returns before the photos are placed.
 */
package app.preview

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.ui.options.OptionsActivity
import app.ui.pages.getKustomComponent
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent
import kotlinx.coroutines.launch

internal class SelectionLoader(private val intent: Intent, private val activity: OptionsActivity) {
    suspend fun run() {
        val storeId = intent.getStringExtra("selection_store_id")
        // A missing store id gives an empty list, so nothing is placed.
        val photos = storeId?.let { activity.getKustomComponent().loadPhotos(it) }.orEmpty()
        val pictureSlot = intent.getStringExtra("picture_slot")
        val viewModel = activity.optionsViewModel
        viewModel.viewModelScope.launch {
            // A tapped slot takes the first photo; otherwise each photo fills the page's empty slots.
            if (pictureSlot != null) {
                photos.firstOrNull()?.let { viewModel.addPhotoToPage(it.id, ImageLocationInContent(viewModel.previewPage.identifier, pictureSlot)) }
            } else {
                photos.forEach { viewModel.applyPresentation(it) }
            }
        }
    }
}
