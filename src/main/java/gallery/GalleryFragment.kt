package gallery

import chat.date.PhotoItemState
import kotlinx.coroutines.launch

/**
 * The photo grid's taps: a photo or a date's section is selected or unselected through the view
 * model, then [adapter] shows the change.
 */
internal class GalleryFragment(
    val selectPhoto: suspend (PhotoItemState) -> Boolean,
    val photosProvider: () -> List<Any>,
) {
    var adapter: PhotosListAdapter? = null

    /** The grid that shows a date section's changes, photo by photo. */
    val photoClickListener: PhotosListAdapter? get() = adapter

    /** A date's section: each photo is selected or unselected through the view model; [showChange] shows each change made. */
    val onSectionSelected: (List<IndexedPhoto>, (IndexedPhoto) -> Unit) -> Unit = { photos, showChange ->
        adapter?.scope?.launch { for (photo in photos) if (selectPhoto(photo.photo)) showChange(photo) }
    }

    fun onPhotoClick(photo: PhotoItemState, position: Int) {
        val adapter = adapter ?: return
        adapter.scope.launch { if (selectPhoto(photo)) adapter.toggleSelection(position, photosProvider()) }
    }
}
