package coverediting

import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.content.photos.PhotoSlotFiller
import app.content.photos.PhotoUploader
import app.custo.store.CustoStore
import app.custo.ui.TemplateStoreLoader
import app.custo6.ContentProxy
import app.page.EllaLorData
import app.photo3.PhotoItem
import app.ui.pages.PageComposables
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import page.Page
import photos.PhotoRepository
import title.CoverTitle

/**
 * The cover edition of article [articleId]: its front cover's photo and layout, and the book's
 * title. It works on the article's current content; the screens it opens (cover layouts, photo
 * editor, title) edit the draft, which it saves before opening them and reads back after.
 * Closing writes the content as a new state.
 */
class CoverEditionViewModel(
    application: Application,
    private val articleId: String,
    private val store: CustoStore,
) : AndroidViewModel(application) {

    private val contentProxy = ContentProxy(store)
    private val eventChannel = Channel<CoverEditionEvent>(Channel.UNLIMITED)
    val events: Flow<CoverEditionEvent> = eventChannel.receiveAsFlow()
    private val mutableState = MutableStateFlow(CoverEditionState(false, false, null, null, null))
    val state: StateFlow<CoverEditionState> = mutableState

    private val interactor = PageComposables.getKustomComponent(application)
    private val photoRepository = PhotoRepository(application, articleId)
    private val template: Deferred<CustoTemplate> =
        viewModelScope.async { TemplateStoreLoader(application).load() as CustoTemplate }
    private val uploader: Deferred<PhotoUploader> = viewModelScope.async {
        PhotoUploader(application, interactor, articleId, template.await().uploadMinSidePx)
    }

    init {
        viewModelScope.launch { render() }
    }

    suspend fun getContentModel(): CustoContent = contentProxy.getContent(false)

    private fun CustoContent.cover(): ContentPage = requireNotNull(extractFirstPage(DisplayType.FRONT_COVER)) {
        "The content has no front cover"
    }

    private fun CustoContent.titles(): CoverTitle {
        val flyleaf = extractFirstPage(DisplayType.SINGLE_FRONT_MATTER) ?: extractFirstPage(DisplayType.LAYFLAT_FRONT_MATTER)
        return CoverTitle(
            title,
            extractFirstPage(DisplayType.FRONT_COVER)?.containsTitle(this) == true,
            extractFirstPage(DisplayType.SPINE)?.containsTitle(this) == true,
            flyleaf?.containsTitle(this) == true,
        )
    }

    /** Options show when the cover can take another layout; adding a photo, when it has a photo slot. */
    private suspend fun render() {
        val content = getContentModel()
        val cover = content.cover()
        mutableState.value = CoverEditionState(
            isOptionsVisible = template.await().getCompatibleLayouts(cover, content).size > 1,
            isAddPhotoVisible = cover.editablePhotoSlots.isNotEmpty(),
            coverPage = Page(cover),
            spinePage = content.extractFirstPage(DisplayType.SPINE)?.let(::Page),
            titles = content.titles(),
        )
    }

    /** The screens opened from here edit the draft: it starts as the content shown. */
    private suspend fun saveDraft(content: CustoContent) = store.saveCustoContent(content)

    /** Takes back the draft that the screen opened from here left, and shows it. */
    private suspend fun reloadDraft(): CustoContent {
        val content = store.readTemplateKey() as CustoContent
        contentProxy.content = content
        return content
    }

    /**
     * A tap on the cover edits what it holds: the title when the cover shows it; else its photo,
     * in the photo editor when one is placed, or picked when its slot is empty (from the
     * article's photos when it has some, else from the gallery).
     */
    fun onCoverClicked() {
        viewModelScope.launch {
            val content = getContentModel()
            val cover = content.cover()
            val placed = cover.filledPhotoSlots.firstOrNull()
            val event = when {
                cover.containsTitle(content) -> OpenTitleEdition(content.titles())
                placed != null -> OpenEllaLor(EllaLorData(articleId, cover.identifier, placed.id))
                else -> ShowGallery(articleId, interactor.loadPhotos(articleId).isNotEmpty())
            }
            if (event !is ShowGallery) saveDraft(content)
            eventChannel.send(event)
        }
    }

    fun onOptionsClicked() {
        viewModelScope.launch {
            val content = getContentModel()
            saveDraft(content)
            eventChannel.send(OpenTelroZo(articleId, content.cover().identifier))
        }
    }

    /** Puts [photo] in the cover's photo slot; false when the cover can take no other photo. */
    suspend fun onSelectedPhotoClicked(photo: PhotoItem): Boolean {
        val content = getContentModel()
        val canTakeMore = PhotoSlotFiller.fillPhotoSlots(
            photoRepository, content, template.await(), photo, content.cover().identifier, uploader.await(),
        )
        render()
        eventChannel.send(RefreshPhotosSelection)
        return canTakeMore
    }

    /** The gallery picks one photo for the cover. */
    fun onPhotosSelected(context: Context, photos: List<PhotoItem>) {
        val photo = photos.firstOrNull() ?: return
        viewModelScope.launch { onSelectedPhotoClicked(photo) }
    }

    fun onTelroZoApplied() {
        viewModelScope.launch {
            reloadDraft()
            render()
        }
    }

    fun onPhotoEdited() {
        viewModelScope.launch {
            reloadDraft()
            render()
            eventChannel.send(RefreshPhotosSelection)
        }
    }

    fun onTitleEdited(title: CoverTitle) {
        viewModelScope.launch {
            reloadDraft().title = title.text
            render()
        }
    }

    /** The edition in progress is kept as the draft while the screen is away. */
    fun onSaveState() {
        viewModelScope.launch { saveDraft(getContentModel()) }
    }

    /** Saves the edition as the content's new state, then closes. */
    fun requestClose(fromBackButton: Boolean = false) {
        viewModelScope.launch {
            store.writeContent(getContentModel())
            eventChannel.send(CloseWithResult(fromBackButton))
        }
    }
}

/** The cover edition's view model for article [articleId], on the activity's content store. */
class CoverEditionViewModelFactory(
    private val activity: ComponentActivity,
    private val articleId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CoverEditionViewModel(activity.application, articleId, CustoStore(activity.application)) as T
}
