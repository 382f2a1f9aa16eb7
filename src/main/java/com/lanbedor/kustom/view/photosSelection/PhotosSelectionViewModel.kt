/*
 * Keeps the photo-picking screen's state: it loads the user's pictures through the interactor,
 * tags each one with how often the current content model uses it, applies the chosen usage filter
 * and publishes the result on a state flow. One-off events travel through an unbounded channel
 * that is read as a flow. An event is either an add-photos request built from the template's page
 * limits, or a toggle notice sent after a photo click that the callback did not handle. A reload
 * runs on resume, on refresh and on each filter change, and each reload reads the content model
 * afresh through the supplied function.
 */
package com.lanbedor.kustom.view.photosSelection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.KustomComponent
import com.lanbedor.kustom.helpers.ContentPhotos
import com.lanbedor.kustom.helpers.PhotoSelectionCalculator
import com.lanbedor.kustom.model.dataholders.ContentModel
import com.lanbedor.kustom.model.dataholders.CustoTemplate
import com.lanbedor.kustom.model.dataholders.TemplateType
import com.lanbedor.kustom.usecases.CanAddPhotos
import com.lanbedor.model.photo.UserPicture
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class PhotosSelectionViewModel(
    application: Application,
    private val custoId: String,
    private val custoTemplate: CustoTemplate,
    private val interactor: KustomComponent,
    private val getContentModel: () -> ContentModel,
    private val onPhotoClicked: (UserPicture) -> Boolean,
) : AndroidViewModel(application), DefaultLifecycleObserver {
    /**
     * With unlimited capacity, send never suspends, so events sent before the view starts
     * collecting are kept; receiveAsFlow hands each event to a single collector.
     */
    private val channel: Channel<PhotosEvent> = Channel(capacity = Channel.UNLIMITED)
    val photos: Flow<PhotosEvent> = channel.receiveAsFlow()

    private val stateChannel = MutableStateFlow(PhotoListState(photos = emptyList()))
    val state: StateFlow<PhotoListState> = stateChannel
    /**
     * This value is kept outside the state flow, so a change shows only once the fetch it triggers
     * emits a new list.
     */
    private var filter: PhotoFilterType = PhotoFilterType.ALL_PHOTOS

    fun setFilter(filter: PhotoFilterType) {
        this.filter = filter
        refresh()
    }

    fun getFilter() = filter

    /**
     * The used photos, the page's minimum and maximum photo counts and the add-photos permission
     * are all computed from one content-model snapshot, then sent together as a single request
     * event.
     */
    fun onAddPhotosClicked() {
        val contentModel = getContentModel()
        val currentPageName = custoTemplate.contentPageConfiguration.pageName
        val usedPhotos = ContentPhotos.usedPictures(contentModel)

        val minPhotos = PhotoSelectionCalculator.minPhotos(
            template = custoTemplate,
            pageName = currentPageName,
            contentModel = contentModel
        )
        val maxPhotos = PhotoSelectionCalculator.maxPhotos(
            template = custoTemplate,
            pageName = currentPageName,
            contentModel = contentModel
        )
        val isPrint = custoTemplate.type == TemplateType.PRINT
        val canAddPhotos = CanAddPhotos.canAddPhotos(contentModel, custoTemplate)
        val request = AddPhotosRequest(
            interactor = interactor,
            custoId = custoId,
            isAddingPhotoToAlbumEnabled = canAddPhotos,
            usedPhotos = usedPhotos,
            photoMinQuantity = minPhotos,
            photoMaxQuantity = maxPhotos,
            isPrintCusto = isPrint
        )
        viewModelScope.launch {
            channel.send(request)
        }
    }

    fun refresh() {
        viewModelScope.launch { fetchUserPhotos() }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reloading on each resume makes the list match the content model and the picture store as
        // they stand when the screen returns.
        viewModelScope.launch { fetchUserPhotos() }
    }

    private suspend fun fetchUserPhotos() {
        val contentModel = getContentModel()
        val canAddPhoto = CanAddPhotos.canAddPhotos(contentModel, custoTemplate)
        // If adding photos is not allowed, the fetch stops here and the state keeps its previous
        // list, which is empty at start.
        if (! canAddPhoto) return
        val photosUsedMap = ContentPhotos.photoCounts(contentModel)
        val photoItems = interactor
            .getUserPictures(getApplication(), custoId)
            .map { userPicture ->
                photosUsedMap[userPicture.id]
                    .let { count ->
                        PhotoItem(userPicture, count ?: 0) {
                            // Notify the view only when the click handler did not consume the click
                            if (!onPhotoClicked(userPicture)) {
                                // The click callback is not a suspending function, so the send
                                // runs in its own coroutine.
                                viewModelScope.launch { channel.send(PhotoToggled) }
                            }
                        }
                    }
            }
        // The filter runs after the counts are attached because two of its cases test usageCount:
        // with counts 0, 2 and 1, USED_PHOTOS keeps two items and NOT_USED_PHOTOS keeps one.
        val filteredPhotoItems = FilterHelper.filter(photoItems, filter)
        stateChannel.emit(PhotoListState(photos = filteredPhotoItems))
    }

    /**
     * Instance code can call the private filter because it lives in this class's own companion
     * object.
     */
    companion object FilterHelper {
        private fun filter(
            photos: List<PhotoItem>,
            filter: PhotoFilterType
        ): List<PhotoItem> {
            return photos.filter { photo ->
                when (filter) {
                    PhotoFilterType.ALL_PHOTOS -> true
                    PhotoFilterType.USED_PHOTOS -> photo.usageCount > 0
                    PhotoFilterType.NOT_USED_PHOTOS -> photo.usageCount == 0
                }
            }
        }
    }
}
