/*
 * Restores photo slot locations from saved-state JSON strings, or derives them from freshly
 * fetched content, then stores them on the view model and signals that they are loaded.
 */
package app.ellalor

import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent

private class LoadPhotoSlots(
    private val viewModel: EllaLorViewModel,
) {
    suspend fun load() {
        val photoSlots =
            viewModel.savedStateHandle
                .get<List<Any>>("photo_slots_data")
                ?.map { slotJson ->
                    JsonUtils.fromJson(
                        ImageLocationInContent::class.java,
                        slotJson as String,
                    )
                }
        // An empty saved list is still non-null, so it is kept without fetching.
        val photoSlotsData =
            photoSlots ?: run {
                val content = viewModel.fetchContent()
                viewModel.collectImageLocations(viewModel = viewModel, content = content)
            }

        viewModel.photoSlots = photoSlotsData
        viewModel.onPhotoSlotsLoaded()
    }
}
