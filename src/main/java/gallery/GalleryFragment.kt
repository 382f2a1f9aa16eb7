package gallery

import chat.date.PhotoItemState
import kotlinx.coroutines.launch

/**
 * The photo grid's taps: a photo or a date's section is selected or unselected through the view
 * model, then [adapter] shows the change.
 */
internal class GalleryFragment(
    val selectPhoto: suspend (PhotoItemState) -> Boolean,
    val selectDate: suspend (Int) -> Unit,
    val getCurrentPhotos: () -> List<Any>,
) {
    var adapter: PhotosListAdapter? = null

    fun onPhotoClick(photo: PhotoItemState, position: Int) {
        val adapter = adapter ?: return
        adapter.scope.launch { if (selectPhoto(photo)) adapter.toggleSelection(position, getCurrentPhotos()) }
    }

    fun onDateClick(position: Int) {
        val adapter = adapter ?: return
        adapter.scope.launch {
            selectDate(position)
            adapter.notifyDataSetChanged()
        }
    }
}
