package app.ending

import com.lanbedor.kustom.engine.repositories.DataStoreRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock

suspend fun MainKustomViewModel.loadContent() {
        // This uses the same mutex as resetContent, so content is never cleared in the middle of
        // loading or uploading.
        mutex.withLock {
            // Does nothing until the template is loaded.
            if (customStore.isTemplateLoaded) {
                check(customStore.isTemplateLoaded) { "No content model state found" }
                this.content = DataStoreRepository.load(Dispatchers.IO, customStore.dataStore, "data_store_custo_key")

                updateDisplayType(null)

                val photoUploader = photoUploaderDeferred.await()
                photoUploader.uploadDistinctPhotos(awaitContent())
            }
        }
    }
