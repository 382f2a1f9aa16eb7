/*
 * Drives a photo-picking screen. With no album open it pages through the source's albums. Once an
 * album is opened, it pages through that album's photos from an AlbumSession. It marks each photo
 * against the stored selection in PhotoStore under selectionId, and groups the photos under date
 * separators in pictures. Every change to pictures is pushed to uiEvents as a copied snapshot and
 * failures as ErrorState, while the loading and encoding flags keep loadMore and submit from
 * overlapping themselves. A repository must be set before anything loads; onCleared drops it,
 * after which loading and submitting return early.
 */
package app.gallery4

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.album.ErrorState
import app.album.IdleState
import app.album.SelectionState
import app.holder.TaggedHolder
import app.mapping.toPhotoModel
import app.photo3.PhotoItem
import app.resources6.AlbumSession
import app.resources6.PhotoAlbum
import app.selection.photos.PhotoStore
import chat.date.ChatId
import chat.date.DateSeparator
import chat.date.PhotoItemState
import com.lanbedor.model.photo.PhotoProvider
import com.lanbedor.provider.GalleryEmptyDataException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import ui.click.ErrorReason
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Subclasses supply the provider and the screen name; the provider decides which error shows when
 * the session can't list anything.
 */
abstract class PhotoSelectionViewModel(application: Application) : AndroidViewModel(application) {
    abstract val photoProvider: PhotoProvider

    abstract val screenName: String

    /**
     * Upper bound on photos stored per selection; null means no bound, checked in trySelect and
     * onPhotoClicked.
     */
    var maxCount: Int? = null

    val dataSource = PhotoStore(application)

    /**
     * Key under which PhotoStore keeps chosen photos; while null, checkPicture and trySelect only
     * log and leave items unchanged, and onPhotoClicked returns false.
     */
    var selectionId: String? = null

    /**
     * While null, reload, loadMore, submit and onAlbumSelected return without doing anything.
     */
    var repository: AlbumSession? = null

    var label: String = ""

    var canUnselect = false

    val datesUiState = MutableLiveData<DateCellRepository>()

    /**
     * Carries IdleState, ErrorState or a SelectionState holding a snapshot of pictures.
     */
    val uiEvents = MutableLiveData<Any>()

    /**
     * True while a page is being fetched; loadMore returns at once while it is set.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Set while submit or loadSelection runs; submit returns at once while it is set.
     */
    val encoding = MutableLiveData<Boolean>()

    /**
     * Photos of the open album in display order, mixed with DateSeparator entries and, after
     * submit, a trailing ChatId.
     */
    val pictures = arrayListOf<Any>()

    var selection: PhotoAlbum? = null

    /** The source's albums loaded so far, listed while no album is open. */
    val albums = ArrayList<PhotoAlbum>()

    /**
     * Updated from the session after each photo page; publishState reports it.
     */
    var hasMore = true

    /**
     * Clears any shown error first; a session that needs sign-in shows the provider's error
     * instead of fetching.
     */
    open fun reload() {
        val repo = repository ?: return
        uiEvents.value = IdleState

        if (repo.needsSignIn()) {
            uiEvents.value = ErrorState(providerErrorType(photoProvider))
        } else {
            // Albums restart from the first page; pictures are left as they are.
            repo.resetPaging()
            albums.clear()
            loadMore()
        }
    }

    fun fail(reason: ErrorReason, selection: PhotoAlbum?) {
        uiEvents.value = ErrorState(reason, selection)
    }

    fun loadMore() {
        if (loading.value == true) {
            return
        }
        val repo = repository ?: return
        loading.value = true
        val buffer = ArrayList<PhotoItem>()
        viewModelScope.launch {
            // With no album open, the page lists the source's albums, a page at a time.
            if (selection == null) return@launch AlbumsLoadCoroutine(albums, repo, this@PhotoSelectionViewModel)()
            // A failed page shows the provider's error and counts as nothing pulled.
            val pulled = try {
                // addAll returns false for an empty page, so an empty page also counts as nothing
                // pulled and skips regrouping.
                buffer.addAll(repo.loadPhotos())
            } catch (e: CancellationException) {
                // Rethrown so the coroutine still stops when viewModelScope is cancelled.
                throw e
            } catch (e: Exception) {
                fail(toErrorReason(e, photoProvider), null)
                false
            }
            hasMore = repo.hasMorePhotos()
            if (pulled) {
                val models = buffer.map { it.toPhotoModel() }
                for (item in models) {
                    checkPicture(item)
                }
                // Cleared before regroupItems, which may call loadMore again when every listed
                // photo is selected; with the flag still set that call would return at once.
                loading.value = false
                regroupItems(models)
            } else {
                loading.value = false
            }
        }
    }

    /**
     * Loads the photos of the current selection and aligns their selected state with [force].
     * Returns false when nothing was loaded.
     */
    private suspend fun loadSelection(force: Boolean): Boolean {
        // Without force, stops once the session reported no more pages.
        if (!force && !hasMore) {
            return false
        }
        if (loading.value == true) {
            return false
        }
        val repo = repository ?: return false
        val selection = selection ?: return false
        uiEvents.value = IdleState
        encoding.value = true
        try {
            // requireNotNull turns a null result into an IllegalArgumentException, handled below
            // like any other failure.
            val models = requireNotNull(repo.getPhotos(selection.id)).map { it.toPhotoModel() }
            for (item in models) {
                checkPicture(item)
                // Only items whose stored state differs go through trySelect, which won't add new
                // ones once maxCount is reached.
                if (item.selected != force) {
                    trySelect(item) { item.selected = force }
                }
            }
            // Cleared just before regrouping, so the list is replaced rather than extended and no
            // earlier group is continued.
            pictures.clear()
            regroupItems(models)
        } catch (e: Exception) {
            fail(
                toErrorReason(e, photoProvider),
                if (e is GalleryEmptyDataException) selection else null
            )
            // Republishes pictures as they stand after the failure.
            publishPictures()
        }
        encoding.value = false
        return true
    }

    fun selectAll() {
        val selection = selection
        val selectionSize = selection?.photoCount ?: 0
        // Size is the album's photoCount, or 0 with no album open; the flag tells whether one is
        // open.
        datesUiState.value = DateCellRepository(SelectionCommand.SELECT_ALL, selectionSize, selection != null)
    }

    private fun publishState() {
        // Counts selected photos only, skipping separators and ChatId.
        val selectedCount = pictures.filterIsInstance<PhotoItemState>().count { it.selected }
        datesUiState.value = DateCellRepository(SelectionCommand.DESELECT_ALL, selectedCount, hasMore)
    }

    /**
     * Inserts a date separator before each group of items sharing a date and appends them to [pictures].
     */
    suspend fun regroupItems(pullItems: List<PhotoItemState>) {
        // An empty page leaves pictures untouched and publishes nothing.
        if (pullItems.isNotEmpty()) {
            val dateIndexes: MutableList<Int> = mutableListOf()
            pullItems.forEachIndexed { index, photoItem ->
                if (photoItem.expiresAt != null && (0 == index || pullItems[index].let {
                        formatDate(photoItem)
                    } != pullItems[index - 1].let {
                        formatDate(it)
                    })
                ) {
                    dateIndexes.add(index)
                }
            }
            val toAdd: MutableList<Any> = pullItems.toMutableList<Any>()
            // Inserting from the last group backwards keeps earlier insert positions valid. For
            // days [A, A, B], dateIndexes is [0, 2]: i = 2 ends at lastIndex 2, then i = 0 ends at
            // 2 - 1 = 1, giving [SepA, A, A, SepB, B].
            dateIndexes.asReversed().forEachIndexed { index, i ->
                val date = formatDate(pullItems[i])
                val separator = DateSeparator(date)

                val inclusiveLastIndex = if (dateIndexes.last() == i) {
                    pullItems.lastIndex
                } else {
                    dateIndexes[dateIndexes.lastIndex - index + 1] - 1
                }

                val section = pullItems.subList(i, inclusiveLastIndex + 1)
                // A separator is selected only when every photo in its group is.
                separator.isSelected = section.isNotEmpty() && section.all { it.selected }
                toAdd.add(i, separator)
            }

            // The first separator is dropped when the new page continues the last group already shown.
            var lastSeparator: DateSeparator? = null
            if (pictures.isNotEmpty()) {
                // Example: pictures ends with a photo of one day and the page's first photo has
                // the same day, so the page's leading separator goes and its photos join the group
                // above.
                if (toAdd.size > 1
                    && toAdd.first() is DateSeparator
                    && toAdd[1].let { photoItem ->
                        (photoItem as? PhotoItemState)?.let { formatDate(it) }
                    } == pictures.last().let { photoItem ->
                        (photoItem as? PhotoItemState)?.let { formatDate(it) }
                    }
                ) {
                    toAdd.removeAt(0)
                    // The last separator already shown heads the continued group.
                    lastSeparator = pictures.lastOrNull { it is DateSeparator } as DateSeparator?
                }
            }

            // The same item objects now sit in both toAdd and pictures, so selection changes made
            // through toAdd below show in pictures too.
            pictures.addAll(toAdd)

            // Without a continued group, syncGroupSelection does nothing.
            if (lastSeparator != null) {
                syncGroupSelection(lastSeparator, toAdd)
            } else {
                syncGroupSelection(null, toAdd)
            }

            publishPictures()

            val sessionRepository = repository
            // Keeps fetching pages while every listed photo is selected, so a fully selected album
            // loads in full; loadMore runs on Main because it sets LiveData values.
            if (sessionRepository != null && sessionRepository.hasMorePhotos()) {
                val selectedPictures = pictures.filterIsInstance<PhotoItemState>()
                if (selectedPictures.isEmpty() || selectedPictures.all { it.selected }) {
                    withContext(Dispatchers.Main) {
                        loadMore()
                    }
                }
            }
        }
    }

    /**
     * Marks the item as selected when it is stored for the current selection.
     */
    suspend fun checkPicture(item: PhotoItemState) {
        val id = selectionId ?: run {
            Logger2.log(
                screenName,
                "Cannot check a picture in selection without a selectionId",
                throwable = null
            )
            return
        }

        // Overwrites any earlier value: selected exactly when the store holds the item under
        // selectionId.
        item.selected = isPictureAvailable(dataSource, id, item)
    }

    /**
     * Attempts to select an item.
     */
    suspend fun trySelect(item: PhotoItemState, action: () -> Unit) {
        val id = selectionId ?: run {
            Logger2.log(
                screenName,
                "Cannot select a picture without a selectionId",
                throwable = null
            )
            return
        }

        // Example: maxCount 10 with 10 photos stored gives applyChanges false, so the store is
        // told false and the callback marks the item unselected before running action.
        val itemCount = dataSource.countPhotos(id)
        val maxCount = maxCount
        val applyChanges = !(maxCount != null && itemCount >= maxCount)

        withContext(Dispatchers.IO) {
            // The store work runs on the IO dispatcher; item.selected and action change only
            // inside its callback.
            dataSource.selectPhoto(item, id, applyChanges) {
                item.selected = applyChanges
                action()
            }
        }
    }

    fun submit() {
        if (encoding.value == true) {
            return
        }

        val repo = repository ?: return
        val selection = selection ?: return
        encoding.value = true
        // ChatId is appended as a marker entry and published before the album is selected in the
        // session.
        pictures.add(ChatId)
        publishPictures()
        viewModelScope.launch {
            repo.selectAlbum(selection.id)
            encoding.value = false
        }
    }

    /**
     * Selects the items added to an already selected date group.
     */
    suspend fun syncGroupSelection(
        lastSeparator: DateSeparator?,
        toAdd: MutableList<Any>
    ) {
        // Acts only when the continued group was fully selected, so the page's photos in that
        // group join the selection.
        if (lastSeparator?.isSelected == true) {
            val endLastSeparator = toAdd.indexOfFirst { it is DateSeparator }
            // Takes items up to the page's first separator, or the whole page without one;
            // checkPicture refreshes each so stored photos aren't selected again, and
            // return@forEach moves to the next photo.
            toAdd.subList(0, if (endLastSeparator > 0) endLastSeparator else toAdd.size)
                .filterIsInstance<PhotoItemState>()
                .forEach {
                    checkPicture(it)
                    if (it.selected) return@forEach
                    trySelect(it) { it.selected = true }
                }
        }
    }

    fun publishPictures() {
        val selection = selection ?: return
        // toList copies pictures, so later changes don't alter a posted state; with no album open
        // nothing is posted.
        uiEvents.value = SelectionState(TaggedHolder(2, selection, pictures.toList()))
    }

    /** A selected photo may be unselected in the grid only when the screen allows it. */
    val selectable: Boolean get() = canUnselect

    /**
     * Returns the live list, not a copy.
     */
    fun getCurrentPhotos(): List<Any> = pictures

    /** Opens [album]: its photos are listed from the first page. */
    fun onAlbumSelected(album: Any) {
        val repo = repository ?: return
        // The cast throws ClassCastException for anything but a PhotoAlbum.
        selection = album as PhotoAlbum
        // The old album's photos are dropped and the empty list is published before the first page
        // loads.
        pictures.clear()
        repo.selectAlbum(album.id)
        publishPictures()
        loadMore()
    }

    /**
     * Stores a tapped photo in the selection, or removes it when it was selected; false when the
     * selection is full or may not lose it. The grid then flips the photo's state.
     */
    suspend fun onPhotoClicked(photo: PhotoItemState): Boolean {
        val id = selectionId ?: return false
        val select = !photo.selected
        // Example: with maxCount 5 and 5 photos stored, tapping an unselected photo returns false;
        // tapping a selected one returns false unless canUnselect.
        if (!select && !canUnselect || select && maxCount?.let { dataSource.countPhotos(id) >= it } == true) {
            return false
        }
        // The store gets the new state; the photo object itself isn't changed here.
        withContext(Dispatchers.IO) { dataSource.selectPhoto(photo, id, select) {} }
        return true
    }

    final override fun onCleared() {
        // Later loading and submitting calls then return early.
        repository = null
    }

    suspend fun isPictureAvailable(
        dataSource: PhotoStore,
        selectionId: String,
        item: PhotoItemState
    ): Boolean = dataSource.getPhotoSingle(selectionId, item.id) != null

    /**
     * formatDate renders a missing expiresAt as the epoch day, with month names from the device
     * locale.
     */
    companion object {
        /** The error a provider shows when it can't list anything yet. */
        fun providerErrorType(provider: PhotoProvider): ErrorReason = when (provider) {
            PhotoProvider.LOCAL -> ErrorReason.PERMISSION_DENIED
            PhotoProvider.GOOGLE_PHOTOS -> ErrorReason.CONNECT_TO_GOOGLE_PHOTOS
            PhotoProvider.FOTOM, PhotoProvider.FACEBOOK -> ErrorReason.EMPTY_DATA
        }

        /** An empty page reads as no data, a lost connection as no network. */
        fun toErrorReason(error: Throwable, provider: PhotoProvider): ErrorReason = when (error) {
            is GalleryEmptyDataException -> ErrorReason.EMPTY_DATA
            is IOException -> ErrorReason.NO_NETWORK
            else -> providerErrorType(provider)
        }

        /** The day the photo was taken, e.g. "05 March 2024", which groups photos under dates. */
        fun formatDate(item: PhotoItem): String =
            SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(Date(item.expiresAt ?: 0L))
    }
}
