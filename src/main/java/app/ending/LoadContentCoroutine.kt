/*
 * Under the shared mutex, rebuilds content from stored data when a template is loaded, resets the
 * UI display type and uploads the content's distinct photos.
 */
package app.ending

import app.custo.store.CustoStore
import com.lanbedor.kustom.engine.repositories.RedoAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock

suspend fun MainKustomViewModel.loadContent() {
        mutex.withLock {
            // Does nothing when the history has no next step.
            if (CustoStore.isTemplateLoaded()) {
                check(CustoStore.isTemplateLoaded()) { "No content model state found" }
                this.content = RedoAction(Dispatchers.IO, application, "data_store_custo_key").redo()

                uiEvents.trySend(UpdateDisplayTypeEvent(null))

                // The mutex stays held while the uploader is awaited and the upload runs.
                val photoUploader = photoUploaderDeferred.await()
                photoUploader.uploadDistinctPhotos(awaitContent())
            }
        }
    }
