package app.custo.editor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.photos.ui.PhotoUploadUi
import kotlinx.coroutines.launch

/**
 * The remove pages screen: the view model's state on the first commit's screen ([PhotoUploadUi.RemovePagesScreen]).
 * A tap selects or unselects the page's whole pack; Remove is enabled for whole packs only, and asks
 * ("delete N packs") before the selected pages are removed.
 */
@Composable
internal fun RemovePagesScreen(viewModel: EditorViewModel, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    PhotoUploadUi.RemovePagesScreen(
        state.items, state.selectionCount, state.increment, state.spanCount, state.pluralName, state.minPages,
        state.canRemove(), { item -> scope.launch { viewModel.togglePackSelection(item as PageItem) } }, state.additionalPages,
        state.showDialog, viewModel::refreshState, viewModel::removeSelectedPages, onBack,
        { viewModel.mutableUiState.value = state.copy(showDialog = true) }, Modifier, currentComposer, 0, 0, 0,
    )
}

/** Remove is allowed for whole packs only, and as long as the product keeps its [RemovePagesState.minPages]. */
internal fun RemovePagesState.canRemove(): Boolean =
    selectionCount > 0 && selectionCount % increment == 0 && selectionCount <= additionalPages

/**
 * A page's pack ([RemovePagesState.increment] pages in a row, counted from the first countable page) is
 * selected or unselected whole: a pack that would take the selection past the pages that may go stays out.
 */
internal suspend fun EditorViewModel.togglePackSelection(item: PageItem) {
    val state = uiState.value
    val pack = state.items.filterIsInstance<PageItem>().chunked(state.increment).first { pack -> pack.any { it.pageData.identifier == item.pageData.identifier } }
    val ids = pack.map { it.pageData.identifier }
    if (item.isSelected) {
        ids.filter { it in selectedPages }.forEach { togglePageSelection(it) }
    } else if (selectedPages.size + ids.count { it !in selectedPages } <= state.additionalPages) {
        ids.filter { it !in selectedPages }.forEach { togglePageSelection(it) }
    }
}

/** ClickActionFunction's removal case, run in place: the dialog closes and the selected pages, in selection order, are removed. */
internal fun EditorViewModel.removeSelectedPages() {
    refreshState()
    val pages = selectedPages.map { pageId -> content.allPages.first { it.identifier == pageId } }
    viewModelScope.launch { removePages(pages) }
}
