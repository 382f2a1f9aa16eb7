package app.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.AlertDialog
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.res.stringResource
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import androidx.compose.ui.unit.dp
import app.R
import app.custo2.PhotoSelectionViewModel
import app.custo2.PhotoSelectionItem
import app.custo2.FlowForwarder
import androidx.lifecycle.viewModelScope
import app.ending.BuildPageStateJob
import app.ending.ContentPageUiModel
import app.ending.CoverClickCoroutine
import app.ending.EditableTextUpdater
import app.ending.MainKustomViewModel
import app.ending.PhotoSlotUpdateJob
import app.editor.pages.ActionBarMode
import app.listui.MainActivityCallbackRef
import app.ending.checkVideoSlot
import app.ending.dialog.DialogContent
import customizer.ColorsSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The main editor's screen (MainKustomComposeActivity), called in compiled form by
 * ComposeContentLambda: a bar with back, preview, draft and chat bot, the editor's pages (a tap
 * selects one and opens the photo drawer on it; the front cover opens its design, and a page's texts, videos and photos their screens), the action bar's tools with undo and redo, the draft save (exported without submitting, then confirmed), the upload retry and quality notices, and the photo selection in the bottom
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
                        // A photo tapped goes to the editor's handler, which adds it to the edited page.
                        Text("${item.label()} (${item.count})", Modifier.fillMaxWidth().clickable { scope.launch { FlowForwarder(photoSelectionViewModel, item.photo)() } }.padding(16.dp))
                    }
                }
            },
            modifier = modifier ?: Modifier,
            drawerState = drawerState,
            gesturesEnabled = !isDraggingState.value,
        ) {
            // The support modal (the video recommendations): its button, its link, and a dismiss closing it.
            (state.supportModalState as? DialogContent)?.let { modal ->
                AlertDialog(
                    onDismissRequest = modal.onDismissListener,
                    confirmButton = { TextButton(onClick = { modal.onConfirmButtonClicked?.invoke() }) { Text(modal.confirmButton.orEmpty()) } },
                    dismissButton = modal.link?.let { link -> { TextButton(onClick = { modal.onLinkClicked?.invoke() }) { Text(link) } } },
                    title = modal.title?.let { title -> { Text(title) } },
                    text = modal.message?.let { message -> { Text(message) } },
                )
            }
            // The editor's dialog (the back press's): icon, title and text, its primary button, and its
            // secondary one, which takes the negative action or, where there is none, dismisses.
            (state.dialogState as? DialogContent)?.let { dialog ->
                AlertDialog(
                    onDismissRequest = dialog.onDismissListener,
                    confirmButton = {
                        dialog.primaryButtonRes?.let { res -> TextButton(onClick = { dialog.onPositiveButtonClicked?.invoke() }) { Text(stringResource(res)) } }
                    },
                    dismissButton = dialog.secondaryButtonRes?.let { res ->
                        { TextButton(onClick = dialog.onNegativeButtonClicked ?: dialog.onDismissListener) { Text(stringResource(res)) } }
                    },
                    title = dialog.titleRes?.let { res ->
                        {
                            Column {
                                val context = LocalContext.current
                                // The icon may be a shape as well as an image, so it is drawn through a bitmap.
                                dialog.icon?.let { Image(ContextCompat.getDrawable(context, it)!!.toBitmap().asImageBitmap(), null) }
                                Text(stringResource(res))
                            }
                        }
                    },
                    text = dialog.textRes?.let { res -> { Text(stringResource(res)) } },
                )
            }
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
                            // The preview builds an album's pages (a book's, with its matter pages) and nothing else.
                            if (state.isAlbum) {
                                TextButton(onClick = { onPreview() }) { Text(stringResource(R.string.main_kustom_preview)) }
                            }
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
                        // The envelope's buttons, where the content has an envelope (a card's).
                        if (viewModel.content?.hasEnvelope() == true) {
                            TextButton(onClick = { onEditEnvelope() }) { Text(stringResource(R.string.main_kustom_edit_envelope)) }
                            // The editor opens the envelope colour screen itself (its launcher holds the result).
                            val editor = LocalContext.current as? MainKustomComposeActivity
                            TextButton(onClick = { editor?.editEnvelopeColor() }) { Text(stringResource(R.string.main_kustom_envelope_color)) }
                        }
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
                            // The action bar's mode: the pages' tools or the calendar's events, each the view model's callback of its kind.
                            val tools = when (state.actionBarData.mode) {
                                ActionBarMode.SHOW_PAGES -> listOf(5 to R.string.organize_tab_name, 10 to R.string.remove_tab_name)
                                ActionBarMode.SHOW_EVENTS -> listOf(12 to R.string.calendar_event_screen_title_list)
                                ActionBarMode.SHOW_COLORS -> emptyList()
                            }
                            Row {
                                // Undo and redo step the content's history, the view model's callbacks of their kinds.
                                (tools + listOf(13 to R.string.custo_toolbar_undo, 4 to R.string.custo_toolbar_redo)).forEach { (kind, label) ->
                                    TextButton(onClick = { MainActivityCallbackRef(0, viewModel, MainKustomViewModel::class.java, "onClick", "onClick()V", 0, kind)() }) { Text(stringResource(label)) }
                                }
                            }
                            LazyColumn {
                                items(state.pages, key = { it.pageId }) { page ->
                                    val slots = page as? ContentPageUiModel
                                    Text(
                                        page.pageId,
                                        Modifier.fillMaxWidth().padding(16.dp).clickable(enabled = state.isPageClickable) {
                                            // A tap on the front cover is the cover's own (its design for a book).
                                            if (slots?.isFrontCover == true) {
                                                viewModel.viewModelScope.launch { CoverClickCoroutine(viewModel).run() }
                                            } else {
                                                // The page is stored as edited and the drawer takes its display type; the page itself is the placeholder tapped.
                                                viewModel.viewModelScope.launch { BuildPageStateJob(page.pageId, page.pageId, viewModel).run() }
                                                scope.launch { drawerState.open() }
                                            }
                                        },
                                    )
                                    // The page's texts, videos and filled photo slots, each opening its own screen.
                                    slots?.textSlotIds?.forEach { textId ->
                                        TextButton(onClick = { viewModel.viewModelScope.launch { EditableTextUpdater(page.pageId, textId, viewModel).update() } }, enabled = state.isPageClickable) {
                                            Text(stringResource(R.string.main_kustom_edit_text, textId))
                                        }
                                    }
                                    slots?.photoSlotIds?.forEach { slotId ->
                                        TextButton(onClick = { viewModel.viewModelScope.launch { PhotoSlotUpdateJob(page.pageId, slotId, state.failedPhotoIds, viewModel).run() } }, enabled = state.isPageClickable) {
                                            Text(stringResource(R.string.main_kustom_edit_photo, slotId))
                                        }
                                    }
                                    slots?.videoSlotIds?.forEach { slotId ->
                                        TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.checkVideoSlot(slotId, page.pageId) } }, enabled = state.isPageClickable) {
                                            Text(stringResource(R.string.main_kustom_add_video))
                                        }
                                    }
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
