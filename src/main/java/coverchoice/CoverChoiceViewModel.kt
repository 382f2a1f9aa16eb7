package coverchoice

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.contentpage.CoverViewModel
import app.custo.store.CustoStore
import app.custo6.ContentProxy
import app.photo3.PhotoItem
import app.season.StartingDateViewModelFactory
import com.lanbedor.kustom.engine.model.dataholders.ContentLayout
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** What the cover choice shows: the covers the front cover can take, and whether a photo can still be added to them. */
data class CoverChoiceState(val photos: List<ContentPage>, val isFabVisible: Boolean)

/** Where the cover choice goes next. */
sealed interface CoverChoiceNavigationEvent

/** The cover options (TelroZo) of the front cover page [telroZo], on the draft. */
data class OpenTelroZo(val telroZo: String) : CoverChoiceNavigationEvent

/** The cover is chosen and saved. */
object CloseScreen : CoverChoiceNavigationEvent

/** A photo went on the front cover: the photos sheet shows the new use counts. */
object RefreshPhotos : CoverChoiceNavigationEvent

/**
 * The initial choice of the front cover of article [articleId]: the covers come from [covers] (one a
 * compatible layout, filled with the cover's photos). A cover picked goes on the front cover, kept as the
 * draft that the cover options edit; confirmed there, the draft is saved as the content's new state.
 */
class CoverChoiceViewModel(
    application: Application,
    private val store: CustoStore,
    private val contentProxy: ContentProxy,
    private val covers: CoverViewModel,
) : AndroidViewModel(application) {

    private val navigationChannel = Channel<CoverChoiceNavigationEvent>(Channel.UNLIMITED)
    val navigationEvents: Flow<CoverChoiceNavigationEvent> = navigationChannel.receiveAsFlow()

    val uiState: StateFlow<CoverChoiceState> = covers.covers
        .map { CoverChoiceState(it.covers.filterIsInstance<ContentPage>(), it.canSetPicture) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, CoverChoiceState(emptyList(), false))

    /** The front cover's layout before a cover was picked, put back when the cover options are left. */
    private var previousLayout: ContentLayout? = null

    suspend fun getContentModel(): CustoContent = contentProxy.getContent(false)

    /** A photo clicked in the photos sheet goes on the front cover; false when it takes no other. */
    suspend fun onSelectedPhotoClicked(photo: PhotoItem): Boolean {
        val canTakeMore = covers.applyLayout(photo)
        navigationChannel.send(RefreshPhotos)
        return canTakeMore
    }

    /** The front cover takes the layout of [cover]; the cover options open on it. */
    fun setCover(cover: ContentPage) {
        viewModelScope.launch {
            val content = getContentModel()
            val front = requireNotNull(content.extractFirstPage(DisplayType.FRONT_COVER)) { "The content has no front cover" }
            previousLayout = front.layout
            front.layout = cover.layout
            store.saveCustoContent(content)
            navigationChannel.send(OpenTelroZo(front.identifier))
        }
    }

    /** The cover options kept the draft: it becomes the content's new state, and the choice is done. */
    fun onTelroZoConfirmed() {
        viewModelScope.launch {
            contentProxy.content = store.readTemplateKey() as CustoContent
            contentProxy.save()
            navigationChannel.send(CloseScreen)
        }
    }

    /** The cover options were left: the front cover takes back its layout, and another cover can be picked. */
    fun onTelroZoCancelled() {
        val layout = previousLayout ?: return
        viewModelScope.launch {
            getContentModel().extractFirstPage(DisplayType.FRONT_COVER)?.layout = layout
            previousLayout = null
        }
    }
}

/** The cover choice's view model for article [articleId], its covers from the scheduler's cover view model on the same content. */
class CoverChoiceViewModelFactory(
    private val activity: ComponentActivity,
    private val articleId: String,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val store = CustoStore(activity.application)
        val contentProxy = ContentProxy(store)
        val covers = ViewModelProvider(activity, StartingDateViewModelFactory(activity, articleId, contentProxy, 1))[CoverViewModel::class.java]
        return CoverChoiceViewModel(activity.application, store, contentProxy, covers) as T
    }
}
