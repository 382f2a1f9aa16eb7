/*
 * Builds the ordered list shown when organizing an article's pages, and holds the article content
 * that list comes from. loadContent reads the content once, from the draft or the current slot of
 * the store depending on the saved "draft" flag, and caches it in content. createPageItems and
 * persistContent both go through loadContent, so they work on one shared instance. createPageItems
 * also reads the lateinit custoTemplate and interpolatedInfo, which must be assigned before it
 * runs or Kotlin throws UninitializedPropertyAccessException.
 */
package app.custo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.custo.store.CustoStore
import app.custo5.PageContentBuilder
import app.page.view.InfoItem
import app.page.view.PageItem
import app.page.view.PageListItem
import app.page.view.PagePosition
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import com.lanbedor.kustom.engine.model.dataholders.InterpolatedInfo
import com.lanbedor.shared.custo.model.CustoType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import photos.PhotoRepository

class PagesOrganizationViewModel(
    application: Application,
    private val articleId: String,
    internal val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    val backgroundScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Starts with no content and an empty page list; stateFlow exposes this same flow object
     * rather than a read-only view.
     */
    internal val state = MutableStateFlow(PagesState(null, emptyList()))
    val stateFlow = state;
    val contentRepository = CustoStore(application)
    private val pageThumbnails = PhotoRepository(application, articleId)
    lateinit var interpolatedInfo: InterpolatedInfo;
    lateinit var custoTemplate: CustoTemplate;
    var content: CustoContent? = null;

    init {
        // Loading runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            loadPages(application)
        }
    }

    suspend fun createPageItems(): List<PageListItem> {
        val content = loadContent()
        val pages = content.countablePages(custoTemplate).map { page ->
            PageContentBuilder.buildPage(
                articleId,
                page,
                0,
                content.title,
                content.locale,
                interpolatedInfo,
                isEditable = false,
                custoTemplate.availableShapes,
                custoTemplate.availableAssets,
                pageThumbnails,
            )
        }
        // Book layouts alternate sides starting on the left: index 0 gives page 1 LEFT, index 1
        // gives page 2 RIGHT, index 2 gives page 3 LEFT; every other type centers all pages.
        val pageItems = pages.mapIndexed { index, page ->
            when (custoTemplate.type) {
                CustoType.BOOK_DOUBLE_PAGE, CustoType.BOOK_HORIZONTAL_SPIRAL -> {
                    val position = if (index % 2 == 0) PagePosition.LEFT else PagePosition.RIGHT
                    PageItem(page, index + 1, position, ::onPageDropped)
                }
                else -> {
                    PageItem(page, index + 1, PagePosition.CENTER, ::onPageDropped)
                }
            }
        }

        // InfoItem goes first, so page number n ends up at list index n.
        return pageItems.toMutableList<PageListItem>().apply { add(0, InfoItem) }
    }


    /** A page dropped on another moves to its place; the list is rebuilt once it has moved. */
    private fun onPageDropped(fromId: String, toId: String) {
        viewModelScope.launch { movePage(fromId, toId) }
    }

    suspend fun persistContent(){
        val custoContent = loadContent()
        contentRepository.writeContent(custoContent)
    }

    suspend fun loadContent(): CustoContent{
        // A local copy lets the null check smart-cast, which the mutable property does not allow.
        var content = content;
        if(content == null){
            // A missing flag counts as not a draft.
            val draft = savedStateHandle.get<Boolean>("draft") ?: false;
            if(!draft){
                Logger.i(TAG, "Kustom - Get current state for 'getContent()'")
                content = contentRepository.readContentKey() as CustoContent
            }else{
                Logger.i(TAG, "Kustom - Get draft for 'getContent()'")

                content = contentRepository.readTemplateValue() as CustoContent
            }
            // Caching means later calls return this same object without reading the store again.
            this.content = content;
        }
        return content
    }

    companion object {
        private const val TAG = "PagesOrganizationViewModel"
    }
}
