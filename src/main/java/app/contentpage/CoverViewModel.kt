/*
 * Builds and keeps a list of candidate covers: one page per layout compatible with the front cover
 * page, each filled with the front cover's photos. Three deferred jobs start when the view model
 * is constructed. One loads the template, one loads the compatible layouts after it, and one
 * builds an uploader sized by the template. Methods await these jobs, so each is computed only
 * once. applyLayout places a photo on the front cover, snapshots it into retainedLayout, rebuilds
 * the list and sends an event. On clearing, the snapshot is restored against the current content.
 */
package app.contentpage

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData
import com.lanbedor.shared.custo.model.DisplayType

import app.content.photos.CustoPageCollector
import app.content.photos.PhotoUploader
import app.photo3.PhotoItem as Photo
import photos.PhotoRepository as ArticlePhotoLoader
import app.custo6.ContentProxy
import app.content.photos.PhotoSlotFiller as PhotoPlacer
import app.content.photos.SlotPhotoUploader as SlotFiller
import app.telrozo.InitCustoTemplateCoroutine
import app.ui.pages.PageComposables

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CoverViewModel(
    application: Application,
    private val articleId: String,
    private val contentProxy: ContentProxy,
) : AndroidViewModel(application) {

    private val repository = PageComposables.getKustomComponent(application)
    /**
     * Starts empty with canSetPicture false until the first loadCoverList finishes.
     */
    private val _covers = MutableStateFlow(CoverList(emptyList(), false))
    val covers: StateFlow<CoverList> = _covers
    /**
     * Unlimited capacity, so send in applyLayout never suspends; receiveAsFlow hands each event to
     * only one collector.
     */
    private val events = Channel<CoverEvent>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    internal val retainedLayout = RetainedLayoutData()
    private val pageLoader = ArticlePhotoLoader(application, articleId)

    /**
     * awaitTemplate and the two jobs below all wait on this one result, so the template is built
     * once per view model.
     */
    private val loadCoverJob: Deferred<CustoTemplate> =
        viewModelScope.async { InitCustoTemplateCoroutine(application)(this) as CustoTemplate }
    /**
     * Computed once from the front cover as it was at construction, so later rebuilds reuse the
     * same layouts.
     */
    private val loadLayoutJob = viewModelScope.async { awaitTemplate().getCompatibleLayouts(getFrontCoverPage(), fetchContent()) }
    private val loadFrontCoverJob =
        viewModelScope.async { PhotoUploader(application, repository, articleId, awaitTemplate().uploadMinSidePx) }

    init {
        // Declared after the jobs, so they already exist when loadCoverList awaits them.
        viewModelScope.launch { _covers.value = loadCoverList() }
    }

    /**
     * The result says whether the page had empty slots, not whether any photo was placed. For
     * example, 3 empty slots and 1 photo id fill only the first slot and still return true.
     */
    suspend fun fillPhotoSlots(page: ContentPage, photoIds: List<String>): Boolean {
        with(CustoPageCollector) { pageLoader.fillPhotoSlots(page, fetchContent(), loadFrontCoverJob.await()) }
        // Read after the collector pass, so only slots left empty by it are filled below.
        val emptySlots = page.emptyPhotoSlots
        val zoomOutEnabled = awaitTemplate().zoomOutEnabled
        // Each empty slot takes the photo at the same index, as long as there are photos left.
        emptySlots.forEachIndexed { index, slot ->
            if (index < photoIds.size) {
                // Photos are fetched and uploaded one slot at a time, in slot order.
                val photo = pageLoader.fetchPhoto(photoIds[index])
                SlotFiller.uploadToSlot(
                    pageLoader,
                    photo,
                    page,
                    fetchContent(),
                    slot.id,
                    zoomOutEnabled,
                    loadFrontCoverJob.await(),
                )
            }
        }
        return emptySlots.isNotEmpty()
    }

    /** One cover a layout compatible with the front cover, each filled with the cover's photos. */
    private suspend fun loadCoverList(): CoverList {
        // The same front-cover photo ids are reused for every candidate layout.
        val photoIds = getFrontCoverPage().photoIds
        val covers = loadLayoutJob.await().map { ContentPage(it.identifier, it, "", null, 1) }
        // Runs sequentially, filling one cover after another.
        val canSetPicture = covers.map { fillPhotoSlots(it, photoIds) }
        return CoverList(covers, canSetPicture.any { it })
    }

    internal suspend fun fetchContent(): CustoContent = contentProxy.getContent(false)

    suspend fun getFrontCoverPage(): ContentPage {
        // requireNotNull throws IllegalArgumentException when the content has no front cover page.
        return requireNotNull(fetchContent().extractFirstPage(DisplayType.FRONT_COVER))
    }

    internal suspend fun awaitTemplate(): CustoTemplate = loadCoverJob.await()

    suspend fun applyLayout(photo: Photo): Boolean {
        val page = getFrontCoverPage()
        val result = PhotoPlacer.fillPhotoSlots(
            pageLoader,
            fetchContent(),
            awaitTemplate(),
            photo,
            page.identifier,
            loadFrontCoverJob.await(),
        )
        // Snapshot taken after placement, so onCleared restores the page as it is now.
        retainedLayout.populateFromPage(page)
        // Launched without waiting, so the result returns before covers is updated.
        viewModelScope.launch { _covers.value = loadCoverList() }
        events.send(CoverEvent)
        return result
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled as the view model clears, so the restore runs in
        // runBlocking, and the clearing thread waits for it.
        runBlocking { retainedLayout.restore(fetchContent()) }
    }
}
