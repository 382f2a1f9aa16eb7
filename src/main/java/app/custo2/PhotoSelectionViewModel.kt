/*
 * Holds the photo-selection screen state. The customization template is loaded once at creation.
 * Each refresh lists the article's photos, tags each with how often the content uses it for the
 * current display type, filters them by filterMode and publishes the page with used, unused and
 * total counts on uiState. refreshPhotos and updateDisplayType are the entry points, and nothing
 * loads until a display type has been set. A photo's load error launches a PhotoErrorReporter,
 * which ends by calling updateDisplayType and so reloads the list. Gallery events such as
 * GalleryConfigLoader's state go out through selectionChannel.
 */
package app.custo2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.album.options.PageLayoutUtils
import app.custo.launch.KustomizationInteractor
import app.custo.ui.TemplateStoreLoader
import app.resources3.StringResources
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PhotoSelectionViewModel(
    application: Application,
    internal val articleId: String,
    internal val interactor: KustomizationInteractor,
    internal val photoRepository: photos.PhotoRepository,
    internal val getCustoContent: suspend () -> CustoContent?
) : AndroidViewModel(application) {

    /**
     * A capacity of Int.MAX_VALUE makes the channel unbounded, so send never suspends.
     * receiveAsFlow hands each event to only one collector.
     */
    internal val selectionChannel = Channel<OptionsEvent>(Int.MAX_VALUE)
    val selectionFlow = selectionChannel.receiveAsFlow()

    private val uiStateFlow = MutableStateFlow(
        PhotoPage(items = emptyList<Any>(), usedCount = 0, totalCount = 0, unusedCount = 0)
    )
    val uiState: StateFlow<PhotoPage> = uiStateFlow

    /** The photos clicked in the list; the screen showing it sends them, its subscriber places them. */
    val photoClicks = MutableSharedFlow<app.photo3.PhotoItem>(extraBufferCapacity = 1)

    /**
     * The filter is read when a load runs, so changing it only shows after refreshPhotos.
     */
    var filterMode = PhotoFilter.ALL_PHOTOS
    var displayType: DisplayType? = null

    // Template is loaded once, as soon as the view model is created
    internal val template: Deferred<CustoTemplate> = viewModelScope.async {
        // Callers all await this one Deferred, so the loader runs once; a failure in loading or in
        // the cast is rethrown by every await.
        TemplateStoreLoader(application).load() as CustoTemplate
    }

    private suspend fun loadSelection(displayType: DisplayType) {
        val custo = getCustoContent() ?: return
        val template = template.await()

        // Templates without many photo slots get no list, and uiState keeps its previous value.
        if (!PageLayoutUtils.hasManyPhotoSlots(template)) return

        val counts = custo.getPhotosQuantity(displayType)
        val photos = interactor.loadPhotos(articleId)

        val items = photos.map { photo ->
            val count = (counts[photo.id] ?: 0)

            // A photo absent from the usage map counts as 0. The error callback reads displayType
            // when the error happens, not when the list was built.
            PhotoSelectionItem(articleId, photo, count) { error ->
                viewModelScope.launch {
                    PhotoErrorReporter(this@PhotoSelectionViewModel, photo, error, this@PhotoSelectionViewModel.displayType).report()
                }
            }
        }

        val filtered = items.filter { (_, _, count) ->
            when (filterMode) {
                PhotoFilter.ALL_PHOTOS -> true
                PhotoFilter.USED_PHOTOS -> count > 0
                PhotoFilter.UNUSED_PHOTOS -> count == 0
            }
        }

        // Counts cover all photos, not the filtered list: with 10 photos of which 3 are used, the
        // page reports 3 used, 7 unused and 10 total whatever the filter.
        val totalPhotoCount = photos.size
        val usedPhotoCount = photos.count { (counts[it.id] ?: 0) > 0 }
        val unusedPhotoCount = totalPhotoCount - usedPhotoCount

        if (filtered.isNotEmpty()) {
            uiStateFlow.emit(
                PhotoPage(
                    items = filtered,
                    usedCount = usedPhotoCount,
                    totalCount = totalPhotoCount,
                    unusedCount = unusedPhotoCount
                )
            )
        } else {
            // An empty filtered list is replaced by a single text row whose message matches the
            // active filter, and the counts are still published.
            val message = when (filterMode) {
                PhotoFilter.ALL_PHOTOS -> getApplication<Application>().getString(StringResources.photos_selection_no_photo_on_filter_all)
                PhotoFilter.USED_PHOTOS -> getApplication<Application>().getString(StringResources.photos_selection_no_photo_on_filter_used)
                PhotoFilter.UNUSED_PHOTOS -> getApplication<Application>().getString(StringResources.photos_selection_no_photo_on_filter_unused)
            }
            uiStateFlow.emit(
                PhotoPage(
                    items = listOf(TextItem(message)),
                    usedCount = usedPhotoCount,
                    totalCount = totalPhotoCount,
                    unusedCount = unusedPhotoCount
                )
            )
        }
    }

    fun refreshPhotos() {
        // Without a display type the call is dropped, not queued. Each call launches its own load,
        // and concurrent loads are not coordinated.
        val type = displayType ?: return
        viewModelScope.launch {
            loadSelection(type)
        }
    }

    /**
     * A null argument keeps the stored type but still triggers a refresh with it.
     */
    fun updateDisplayType(displayType: DisplayType?) {
        displayType?.let {
            this.displayType = displayType
        }
        refreshPhotos()
    }
}
