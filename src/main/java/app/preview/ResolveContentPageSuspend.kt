package app.preview

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import kotlinx.coroutines.CoroutineScope

// Loads the content, selects the page matching the view model's page id, then
// refreshes the page and the state.
internal class ResolveContentPageSuspend(
  private val viewModel: EditorViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val content: CustoContent = viewModel.loadContent()
    val page: ContentPage? = content.allPages.firstOrNull { it.identifier == viewModel.pageId }
    // Throws IllegalArgumentException when no page has the view model's page id, so updatePage and
    // updateState are not run. With duplicate ids, the first page wins.
    viewModel.currentPage = requireNotNull(page)
    viewModel.updatePage()
    viewModel.updateState()
  }
}
