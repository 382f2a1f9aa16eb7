package app.ui.pages

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import androidx.compose.ui.unit.dp
import app.R
import app.custo2.PhotoSelectionViewModel
import app.custo2.PhotoSelectionItem
import app.ending.MainKustomViewModel
import customizer.ColorsSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main editor's screen (MainKustomComposeActivity), called in compiled form by
 * ComposeContentLambda: a bar with back, preview, draft and chat bot, the editor's pages (a tap
 * selects one), the draft save (exported without submitting, then confirmed), the upload retry and quality notices, and the photo selection in the bottom
 * drawer. The callbacks are the activity's and the view model's; the colours view model and the drawer
 * check are taken in the caller's order (the drawer check already runs where its state is remembered).
 */
@Suppress("UNUSED_PARAMETER")
internal fun PageComposables.MainKustomScreen(
    viewModel: MainKustomViewModel,
    photoSelectionViewModel: PhotoSelectionViewModel,
    colorsViewModel: ColorsSelectionViewModel,
    drawerState: BottomDrawerState,
    isDraggingState: MutableState<Boolean>,
    scope: CoroutineScope,
    onDrawerStateChanged: (BottomDrawerValue) -> Boolean,
    onAddPhotos: () -> Any?,
    onBack: () -> Any?,
    onPreview: () -> Any?,
    onSaveDraft: () -> Any?,
    onCustoCompleted: () -> Any?,
    onQualityWarning: () -> Any?,
    onRetryUpload: () -> Any?,
    modifier: Modifier?,
    onEditEnvelope: () -> Any?,
    onCloseDrawer: () -> Any?,
    onOpenChatBot: () -> Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    default: Int,
) {
    val screen: @Composable () -> Unit = {
        val state by viewModel.uiState.collectAsState()
        BottomDrawer(
            drawerContent = {
                // The article's photos, each with the number of slots it fills.
                val photos by photoSelectionViewModel.uiState.collectAsState()
                Text("${photos.usedCount} / ${photos.totalCount}", Modifier.padding(16.dp))
                LazyColumn {
                    items(photos.items.filterIsInstance<PhotoSelectionItem>()) { item ->
                        Text("${item.label()} (${item.count})", Modifier.fillMaxWidth().padding(16.dp))
                    }
                }
            },
            modifier = modifier ?: Modifier,
            drawerState = drawerState,
            gesturesEnabled = !isDraggingState.value,
        ) {
            Scaffold(
                topBar = {
                    TopAppBar(
                        title = {},
                        navigationIcon = {
                            IconButton(onClick = { onBack() }) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                            }
                        },
                        actions = {
                            TextButton(onClick = { onPreview() }) { Text(stringResource(R.string.main_kustom_preview)) }
                            TextButton(onClick = {
                                scope.launch {
                                    viewModel.welcomeState.export(viewModel.application, viewModel.articleId, viewModel.getContent(), viewModel.getTemplate(), { onSaveDraft() }, false)
                                }
                            }) { Text(stringResource(R.string.main_kustom_save_draft)) }
                            if (state.isChatBotEnabled) {
                                TextButton(onClick = { onOpenChatBot() }) { Text(stringResource(R.string.chat_bot_title)) }
                            }
                        },
                    )
                },
                bottomBar = {
                    Row(Modifier.fillMaxWidth().padding(8.dp)) {
                        TextButton(onClick = { if (drawerState.isOpen) onCloseDrawer() else onAddPhotos() }) {
                            Text(stringResource(R.string.main_kustom_add_photos))
                        }
                        TextButton(onClick = { onEditEnvelope() }) { Text(stringResource(R.string.main_kustom_edit_envelope)) }
                        // The editor opens the envelope colour screen itself (its launcher holds the result).
                        val editor = LocalContext.current as? MainKustomComposeActivity
                        TextButton(onClick = { editor?.editEnvelopeColor() }) { Text(stringResource(R.string.main_kustom_envelope_color)) }
                        Button(onClick = { onCustoCompleted() }, enabled = !state.isLoading) {
                            Text(stringResource(R.string.main_kustom_complete))
                        }
                    }
                },
            ) { padding ->
                Box(Modifier.fillMaxSize().padding(padding)) {
                    if (state.isLoading) {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    } else {
                        Column {
                            if (state.failedPhotoIds.isNotEmpty()) {
                                TextButton(onClick = { onRetryUpload() }) { Text(stringResource(R.string.main_kustom_retry_upload)) }
                            }
                            TextButton(onClick = { onQualityWarning() }) { Text(stringResource(R.string.main_kustom_quality_warning)) }
                            LazyColumn {
                                items(state.pages, key = { it.pageId }) { page ->
                                    Text(
                                        page.pageId,
                                        Modifier.fillMaxWidth().padding(16.dp).clickable(enabled = state.isPageClickable) {
                                            viewModel.selectPage(page.pageId)
                                            scope.launch { drawerState.open() }
                                        },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    @Suppress("UNCHECKED_CAST")
    (screen as (Composer, Int) -> Unit).invoke(composer, 1)
}
