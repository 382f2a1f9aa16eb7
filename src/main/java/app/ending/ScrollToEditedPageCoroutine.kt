/*
 * After an edit, resolves the page ordering under the view model's mutex and, if pages were added,
 * asks the UI to scroll to the page at the resolved insertion index. The whole step is skipped for
 * templates with many photo slots. The page count is taken before the ordering runs so that growth
 * can be detected afterwards.
 */
package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock
import app.album.options.PageLayoutUtils

class ScrollToEditedPageCoroutine(
    private val viewModel: MainKustomViewModel,
    private val pageIdArg: String?,
    private val pages: List<ContentPage>?
) {
    suspend fun run() {
        val template = this.viewModel.templateDeferred.await()
        val content = this.viewModel.getContent4()
        if (PageLayoutUtils.hasManyPhotoSlots(template)) {
            return
        }
        val saved = this.viewModel.savedStateHandle.get<String>("currently_edited_page")
        this.viewModel.clearSelectedPage()
        // This count is taken before resolveOrdering; comparing it with the later size tells
        // whether any pages were added.
        val count = content.allPages.size
        // Shared with the ordering coroutine, which may replace the insertion index
        val insertIndex = Ref.ObjectRef<Int?>()
        insertIndex.element = this.pageIdArg?.let { arg ->
            if (arg.startsWith("after_page_id")) {
                // 13 is the length of "after_page_id", so "after_page_idp7" yields "p7". If no
                // page has that id, indexOfFirst returns -1 and the index becomes 0.
                val id = arg.substring(13)
                content.allPages.indexOfFirst { it.identifier == id } + 1
            } else null
        }

        val pages = this.pages
        val pageIdArg = this.pageIdArg
        // Run as runExclusive runs its block: after the content is loaded, under the view model's lock.
        this.viewModel.awaitContent()
        this.viewModel.mutex.withLock { this.viewModel.resolveOrdering(saved, pages, insertIndex, template, count, pageIdArg) }
        this.viewModel.refreshState()

        val size = content.allPages.size
        val n = insertIndex.element
        // The UI scrolls only when an index is set and the content grew. For example, 4 pages
        // before and 5 after, with index 2, scrolls to the page at position 2.
        if (n != null && size > count) {
            val id = content.allPages[n].identifier
            this.viewModel.mutableUiState.update { it.copy(autoScrollToPageId = id) }
        }
    }
}
