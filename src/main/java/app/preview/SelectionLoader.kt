package app.preview

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.ui.options.OptionsActivity
import helpers.selectionStore
import intents.getStringExtraOrNull
import kotlinx.coroutines.launch

internal class SelectionLoader(private val intent: Intent, private val activity: OptionsActivity) {
    suspend fun run() {
        // Both extras may be absent, and then a null store id and a null slot are passed on.
        val storeId = intent.getStringExtraOrNull("selection_store_id")
        val photos = selectionStore(activity).loadSelectedPhotos(storeId)
        val pictureSlot = intent.getStringExtra("picture_slot")
        val viewModel = activity.optionsViewModel
        // Applying the selection runs in the view model's scope rather than this suspending call.
        viewModel.viewModelScope.launch(block = ApplySelectionJob(viewModel, photos, pictureSlot))
    }
}
