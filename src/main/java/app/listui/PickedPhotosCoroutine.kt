/*
 * Reads a store id and a slot from the intent extras, and loads that store's photos through the
 * activity's interactor. It then hands the slot and photos to PlacePickedPhotosCoroutine, launched
 * in the view model's scope.
 */
package app.listui

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.ending.PlacePickedPhotosCoroutine
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PickedPhotosCoroutine(
    private val intent: Intent?,
    private val activity: MainKustomComposeActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val storeId = intent?.getStringExtra("selection_store_id")
        // A failed load throws, so nothing is placed; with no store there is nothing to place.
        val list = storeId?.let { activity.getInteractor().loadPhotos(it) }.orEmpty()
        // With a null intent or no extra, slot is null, yet placement is still launched with it
        // and whatever list was loaded.
        val slot = intent?.getStringExtra("picture_slot")
        val receiver = activity.kustomViewModel
        // Placement runs in viewModelScope, so its lifetime follows the view model and invoke
        // returns once it is launched.
        receiver.viewModelScope.launch { PlacePickedPhotosCoroutine(receiver, slot, list).run() }
    }
}
