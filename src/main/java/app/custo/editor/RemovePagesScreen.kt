package app.custo.editor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The remove pages screen in its plain form: the countable pages in [RemovePagesState.spanCount]
 * columns, a tap selects or unselects one (up to the additional pages), the bar shows the selection
 * against the pages that may go, and the remove button asks before the selected pages are removed.
 */
@Composable
internal fun RemovePagesScreen(viewModel: EditorViewModel, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("${stringResource(R.string.remove_tab_name)} ${state.selectionCount}/${state.additionalPages}") },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back)) }
                },
            )
        },
        bottomBar = {
            Button(
                onClick = { viewModel.mutableUiState.value = state.copy(showDialog = true) },
                enabled = state.selectionCount > 0,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            ) { Text(stringResource(R.string.remove_button)) }
        },
    ) { padding ->
        LazyVerticalGrid(GridCells.Fixed(state.spanCount), Modifier.padding(padding)) {
            items(state.items.filterIsInstance<PageItem>(), key = { it.pageData.identifier }) { item ->
                Row(Modifier.clickable { scope.launch { viewModel.togglePageSelection(item.pageData.identifier) } }.padding(8.dp)) {
                    Checkbox(checked = item.isSelected, onCheckedChange = null)
                    Text("${item.pageIndex}")
                }
            }
        }
    }
    if (state.showDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.refreshState() },
            title = { Text(stringResource(R.string.editor_remove_confirm_title)) },
            text = { Text(stringResource(R.string.editor_remove_confirm_desc, state.selectionCount, state.pluralName)) },
            confirmButton = {
                TextButton(onClick = { viewModel.removeSelectedPages() }) { Text(stringResource(R.string.remove_button)) }
            },
            dismissButton = { TextButton(onClick = { viewModel.refreshState() }) { Text(stringResource(R.string.cancel_button)) } },
        )
    }
}

/** ClickActionFunction's removal case, run in place: the dialog closes and the selected pages, in selection order, are removed. */
internal fun EditorViewModel.removeSelectedPages() {
    refreshState()
    val pages = selectedPages.map { pageId -> content.allPages.first { it.identifier == pageId } }
    viewModelScope.launch { removePages(pages) }
}
