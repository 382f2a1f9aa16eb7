/*
 * Starts three concurrent loads from viewModelScope when constructed: the content, the template
 * and the product info. refreshPreview awaits all three, builds a preview page and publishes its
 * editable text slots through screenState. Callers of refreshPreview, loadContent and saveContent
 * therefore suspend until the relevant loads finish. Edits arrive through onTextModified, which
 * applies the text and then rebuilds the preview. saveContent stores the instance held by
 * draftJob, using saveCustoContent when draft is true and writeContent otherwise.
 */
package app.custo.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.custo.store.CustoStore
import app.custo5.InterpolatedInfoFactory
import app.custo5.PageContentBuilder
import com.lanbedor.kustom.base.ProductInfo
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.kustom.model.PageName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import photos.PhotoRepository
import text.element.TextItemModel

/** View Model used by the TextEditionActivity. */
class TextEditionViewModel(
    application: Application,
    internal val draft: Boolean,
    private val articleId: String,
    internal val pageId: String,
    internal val selectedPageId: String?,
    internal val slotId: String,
    internal val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * This scope is independent of viewModelScope: coroutines launched here run on the main
     * dispatcher under their own Job.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Holds placeholder values until refreshPreview emits real slots: start position 0, no
     * notification, a PageName with null parts, the PRINT type and empty lists.
     */
    internal val mutableScreenState = MutableStateFlow(
        TextEditionScreen(
            0,
            false,
            PageName(null, null),
            CustoType.PRINT,
            emptyList(),
            emptyList(),
        ),
    )
    val screenState: StateFlow<TextEditionScreen> = mutableScreenState

    internal val textRepository = CustoStore(application)
    private val previewRepository = PhotoRepository(application, articleId)

    // The saved draft flag is read once, before the loading coroutine starts.
    val draftJob: Deferred<CustoContent> = savedStateHandle.get<Boolean>("draft").let { isDraft ->
        viewModelScope.async {
            // The loader is invoked with this async coroutine's scope. The draft flag is null when
            // the saved state handle has no "draft" entry.
            LoadCustoContentCoroutine(isDraft, this@TextEditionViewModel)(this)
        }
    }
    /**
     * Each result is cast inside async, so a loader returning another type makes await() throw
     * ClassCastException.
     */
    val fontJob: Deferred<CustoTemplate> = viewModelScope.async { TemplateStoreLoader(application).load() as CustoTemplate }
    val textJob: Deferred<ProductInfo> = viewModelScope.async { ProductInfoStoreLoader(application).load() as ProductInfo }

    /**
     * Must be assigned before refreshPreview runs; otherwise, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var previewPage: ContentPage
    private var selectedSlotId: String? = null

    init {
        // Property initializers run before this block, so the three async loads are already
        // started when the preview page loader is launched.
        viewModelScope.launch { PreviewPageLoader(this@TextEditionViewModel).load() }
    }

    /**
     * Rebuilds the preview page and publishes its editable text slots to the screen state.
     */
    suspend fun refreshPreview() {
        // The first refresh waits for all three loads. Later calls get the already completed
        // results immediately, because a finished Deferred returns its value on await.
        val content = loadContent()
        val template = fontJob.await()
        val productInfo = textJob.await()
        val interpolatedInfo = InterpolatedInfoFactory.buildInterpolatedInfo(
            content,
            template,
            productInfo,
        )
        val pageContent = PageContentBuilder.buildPage(
            articleId,
            previewPage,
            template.minDpi,
            content.title,
            content.locale,
            interpolatedInfo,
            false,
            template.availableShapes,
            template.availableAssets,
            previewRepository,
        )
        // With a selected page id, only the matching cell's texts are used. If no cell matches,
        // the result is an empty list; for example, selectedPageId "c2" with cells "c1" and "c3"
        // yields no texts.
        val editableTexts = if (selectedPageId != null) {
            val pageToUse =
                pageContent.cells.firstOrNull { it.identifier == selectedPageId }
            pageToUse?.texts?.filterIsInstance<TextItemModel>()?.filter { it.textModel is ContentTextSlot.Editable }.orEmpty()
        } else {
            // With no selected page id, the page-level texts are filtered instead.
            pageContent.texts.filter { it.textModel is ContentTextSlot.Editable }
        }
        // Only textItemModels is replaced; the other screen fields keep their current values.
        mutableScreenState.emit(
            mutableScreenState.value.copy(
                textItemModels = editableTexts,
            ),
        )
    }

    suspend fun loadContent(): CustoContent {
        return draftJob.await()
    }

    /** Writes [text] into the slot [slotName] of the content, then rebuilds the preview. */
    fun onTextModified(slotName: String, text: String) {
        viewModelScope.launch {
            // The text is applied before the rebuild, so the refreshed preview includes this edit.
            applyTrimmedSlotText(slotName, text)
            refreshPreview()
        }
    }

    suspend fun saveContent() {
        if (draft) {
            textRepository.saveCustoContent(loadContent())
        } else {
            textRepository.writeContent(loadContent())
        }
    }
}
