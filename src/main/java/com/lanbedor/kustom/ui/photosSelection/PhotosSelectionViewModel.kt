/*
 * Loads the user's photos for a customisation, tags each with how often the current content model
 * uses it, filters them and publishes the result as a state flow. A page type must first be given
 * through refresh; setFilter and onResume reload only once it is set. One-off events, such as a
 * rejected photo click or a request to add photos with its limits, go through a separate event
 * flow. The content model is read again through getContentModel on each load and add request.
 */
package com.lanbedor.kustom.ui.photosSelection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.common.model.dataholders.ContentType
import com.lanbedor.kustom.common.model.dataholders.PageType
import f9.PhotosInteractor
import f9.R
import hb.AddPhotosEvent
import hb.Filter
import hb.MessageItem
import hb.PhotoEvent
import hb.PhotoItem
import hb.PhotoRejectedEvent
import hb.PhotosState
import jc.PhotoData
import kotlin.reflect.KSuspendFunction1
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import m9.ContentModel
import m9.CustoTemplate
import q9.PhotoRules
import s9.PhotoDataMapper
import s9.PhotoLimits

internal class PhotosSelectionViewModel(
    application: Application,
    private val custoId: String,
    val custoTemplate: CustoTemplate,
    private val interactor: PhotosInteractor,
    private val getContentModel: () -> ContentModel,
    private val onPhotoClicked: KSuspendFunction1<PhotoData, Boolean>
) : AndroidViewModel(application), DefaultLifecycleObserver {
    
    /**
     * Unlimited capacity lets send return without waiting for a collector, and receiveAsFlow hands
     * each event to one collector only, so events are not replayed.
     */
    private val photoEvents = Channel<PhotoEvent>(capacity = Channel.UNLIMITED)
    val photoEventFlow: Flow<PhotoEvent> = photoEvents.receiveAsFlow()
    
    private val mutablePhotos = MutableStateFlow(PhotosState(photos = emptyList()))
    val photos: StateFlow<PhotosState> = mutablePhotos
    
    var lastFilter: Filter = Filter.ALL_PHOTOS
        private set
    
    /**
     * Stays null until refresh is first called, so setFilter before then only stores the filter
     * and onResume does not load anything.
     */
    private var pageType: PageType? = null
    
    fun setFilter(filter: Filter) {
        this.lastFilter = filter
        pageType?.let { refresh(pageType = it) }
    }
    
    private suspend fun fetchUserPhotos(pageType: PageType) {
        val contentModel = getContentModel()
        // When the rules check fails the method returns without emitting, so the previous photos
        // state stays in place.
        if (!PhotoRules.check(interactor, custoId, contentModel, custoTemplate)) return
        
        val usageCountMap = PhotoDataMapper.usageCounts(contentModel, pageType)
        val photos = interactor.fetchPhotos(customId = custoId)
        
        val items = photos.map { photo ->
            val usageCount = usageCountMap[photo.id] ?: 0
            PhotoItem(
                photoData = photo,
                usageCount = usageCount,
                onClick = {
                    viewModelScope.launch {
                        val isActionCompleted = onPhotoClicked(photo)
                        // A false result from the click callback reaches the screen as
                        // PhotoRejectedEvent, while true sends nothing.
                        if (!isActionCompleted) {
                            photoEvents.send(PhotoRejectedEvent)
                        }
                    }
                }
            )
        }
        
        val filteredItems = items.applyFilter(lastFilter)
        
        // An empty result under ALL_PHOTOS is emitted as an empty list, whereas an empty result
        // under either other filter becomes a single message item.
        if (filteredItems.isEmpty() && lastFilter != Filter.ALL_PHOTOS) {
            val message = if (lastFilter == Filter.NOT_USED_PHOTOS) {
                getApplication<Application>().getString(R.string.photos_selection_no_photo_on_filter_unused)
            } else {
                getApplication<Application>().getString(R.string.photos_selection_no_photo_on_filter_used)
            }
            mutablePhotos.emit(
                PhotosState(
                    listOf(
                        MessageItem(text = message)
                    )
                )
            )
        } else {
            mutablePhotos.emit(PhotosState(filteredItems))
        }
    }
    
    fun onAddPhotosClicked() {
        val currentContentModel = getContentModel.invoke()
        val productId: String = custoTemplate.product.reference.id
        val photoDataList: List<PhotoData> = PhotoDataMapper.photoDataList(currentContentModel)
        val minPhotos: Int = PhotoLimits.minPhotos(
            template = custoTemplate,
            photosInteractor = interactor,
            customId = custoId,
            productId = productId,
            contentModel = currentContentModel
        )
        val maxPhotosFromContent: Int? = PhotoLimits.maxPhotos(
            template = custoTemplate,
            photosInteractor = interactor,
            customId = custoId,
            productId = productId,
            contentModel = currentContentModel
        )
        // Books get at least 800 and calendars and murals at least 100, or the content limit if it
        // is larger. For a book, a limit of 500 gives 800, 1200 gives 1200, and no limit gives
        // 800. Prints carry no maximum.
        val maxPhotos: Int? = when (custoTemplate.contentType) {
            ContentType.BOOK_DOUBLE_PAGE,
            ContentType.BOOK_LAYFLAT -> maxOf(maxPhotosFromContent ?: 800, 800)
            ContentType.CALENDAR_MONOPAGE,
            ContentType.CALENDAR_VERTICAL,
            ContentType.CALENDAR_HORIZONTAL,
            ContentType.MURAL -> maxOf(maxPhotosFromContent ?: 100, 100)
            ContentType.PRINT -> null
        }
        val isPrint: Boolean = custoTemplate.contentType == ContentType.PRINT
        // Sent along as a flag: unlike fetchUserPhotos, a failed check here does not stop the
        // event.
        val isContentModelValid: Boolean = PhotoRules.check(interactor, custoId, currentContentModel, custoTemplate)
        
        viewModelScope.launch {
            photoEvents.send(
                AddPhotosEvent(
                    custoId = custoId,
                    isContentModelValid = isContentModelValid,
                    currentPhotos = photoDataList,
                    minPhotos = minPhotos,
                    maxPhotos = maxPhotos,
                    isPrint = isPrint
                )
            )
        }
    }
    
    /**
     * Remembers the page type so later filter changes and resumes reload the same page.
     */
    fun refresh(pageType: PageType) {
        this.pageType = pageType
        viewModelScope.launch { fetchUserPhotos(pageType) }
    }
    
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reloads on every resume, so usage counts are recomputed from the current content model.
        pageType?.let { curPageType -> viewModelScope.launch { fetchUserPhotos(curPageType) } }
    }
    
    companion object {
        /**
         * Keeps the list order. Because the when has one branch per Filter value and no else, a
         * new Filter value will not compile here until it is handled.
         */
        private fun List<PhotoItem>.applyFilter(filter: Filter): List<PhotoItem> =
            this.filter { photo ->
                when (filter) {
                    Filter.ALL_PHOTOS -> true
                    Filter.USED_PHOTOS -> photo.usageCount > 0
                    Filter.NOT_USED_PHOTOS -> photo.usageCount == 0
                }
            }
    }
}
