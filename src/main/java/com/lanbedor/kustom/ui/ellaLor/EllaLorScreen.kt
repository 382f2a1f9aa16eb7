/*
 * Draws the photo-slot editor from the view model's UI state and current step, and sends every
 * gesture and tap back to the view model; the screen itself only keeps whether the quality dialog
 * is open. Pinch and drag are turned into a new crop rectangle here, scaled from screen pixels to
 * the crop's units through the slot's on-screen size. The second overload wraps the editor in the
 * customization theme for the activity, and two private composables draw the quality dialog and
 * each tool button.
 */
package com.lanbedor.kustom.ui.ellaLor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.R
import app.custo2.PhotoPage
import app.ellalor.EllaLorViewModel
import app.ellalor.FilterSheet
import app.ellalor.QualityWarningContent
import app.ellalor.ZoomablePhotoContent
import app.theme.ThemeProvider
import app.resources3.DrawableResources
import app.resources3.StringResources
import ellalor.EllaLorStep
import filter.FilterChoiceData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.StateFlow
import kotlin.math.roundToInt

/** The customization screens' theme. */
@Composable
fun KustomTheme(content: @Composable () -> Unit) = ThemeProvider.ThemedContent(content = content)

/**
 * The photo-slot editor: the slot's page and place ("2/3") in the bar, the slot's photo below
 * (pinch to zoom, drag to move the crop), the quality warning when the crop is too small for
 * print (a tap opens the quality dialog), then the tools the slot allows: replacing the photo, filters, rotation and the fit
 * button. The filters step shows the filter panel instead. Closing saves the edition and ends the activity.
 */
@Composable
fun EllaLorScreen(uiState: StateFlow<PhotoPage>, stateHolder: EllaLorViewModel, onReplace: () -> Unit = stateHolder::onReplaceClicked) {
    // Both flows are collected, so a new UI state or a new step recomposes the whole screen.
    val state by stateHolder.uiState.collectAsState()
    val step by stateHolder.currentStep.collectAsState()
    val navigation = state.navigation
    // Kept with remember only, so an open dialog closes if the activity is recreated.
    var showQualityDialog by remember { mutableStateOf(false) }
    // Dismissing the dialog, by its button or outside it, just clears the flag.
    if (showQualityDialog) QualityWarningDialog { showQualityDialog = false }
    Column(Modifier.fillMaxSize()) {
        // The close icon calls onClose with false; the view model decides what that flag selects.
        TopAppBar(
            title = { Text("${navigation.pageName} ${navigation.slotNumber}/${navigation.slotQuantity}") },
            navigationIcon = {
                IconButton(onClick = { stateHolder.onClose(false) }) { Icon(Icons.Filled.Close, "close") }
            },
        )
        // Weight 1 gives this box the height the bar and the tools leave, so maxWidth and
        // maxHeight below are the space the photo can use.
        BoxWithConstraints(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            val photoData = state.photoData
            val photo = photoData?.photo
            // While loading a spinner shows; with no photo data or no photo the area stays empty.
            when {
                state.isLoading -> CircularProgressIndicator()
                photoData != null && photo != null -> {
                    // The slot's frame, as large as the area allows at the slot's ratio.
                    val ratio = photoData.cropArea.cropRatio.toFloat()
                    val (areaWidth, areaHeight) = with(LocalDensity.current) { maxWidth.toPx() to maxHeight.toPx() }
                    // Wider area than slot: fit the height; otherwise fit the width. For ratio
                    // 1.5, an area of 2000x1000 px gives 1500x1000, and 1000x1000 px gives
                    // 1000x666.7.
                    val slot = if (areaWidth / areaHeight > ratio) Size(areaHeight * ratio, areaHeight) else Size(areaWidth, areaWidth / ratio)
                    Box(
                        Modifier.fillMaxSize().semantics { contentDescription = photo.id }.pointerInput(photo.id) {
                            // Zoom is the factor since the previous event and pan is in pixels, so
                            // each event adjusts the crop it finds at that moment.
                            detectTransformGestures { _, pan, zoom, _ ->
                                val crop = stateHolder.crop ?: return@detectTransformGestures
                                // The crop shrinks as the photo grows, around its centre, and moves against the drag.
                                val width = (crop.width / zoom).roundToInt()
                                // For a 400x300 crop at (100, 50), zoom 2 and a 100 px drag right
                                // on a 500 px slot: size 200x150, x = 100 + 100 − 40 = 160, y = 50
                                // + 75 = 125.
                                val height = (crop.height / zoom).roundToInt()
                                // The crop is sent as computed; no clamping happens here.
                                stateHolder.onCropChanged(
                                    crop.copy(
                                        x = crop.x + (crop.width - width) / 2 - (pan.x / slot.width * width).roundToInt(),
                                        y = crop.y + (crop.height - height) / 2 - (pan.y / slot.height * height).roundToInt(),
                                        width = width,
                                        height = height,
                                    )
                                )
                            }
                        }
                    ) {
                        // The photo is drawn at the slot size worked out above, with the state's
                        // filter.
                        ZoomablePhotoContent(photo, photoData.filter, slot)
                    }
                    // Drawn after the photo box, so it lies on top in the top end corner; padding
                    // before the clip is the margin, padding after the click makes the whole
                    // circle tappable around the icon.
                    if (state.showQualityWarning) {
                        // The warning icon opens the quality dialog (the first commit's warning icon, kind 0 of ScreenContentLambda).
                        Image(
                            painterResource(DrawableResources.ic_warning_colored), stringResource(StringResources.quality_warning_dialog_title),
                            Modifier.align(Alignment.TopEnd).padding(16.dp).clip(CircleShape).background(MaterialTheme.colors.surface)
                                .clickable { showQualityDialog = true }.padding(8.dp),
                        )
                    }
                }
            }
        }
        val options = state.options
        // The filters step replaces the tool row with the filter panel; cancel also calls
        // onFiltersCancelled before going back, close only goes back to photo selection.
        if (step == EllaLorStep.FILTERS) {
            // The cast is not checked at run time, so an element of another type only fails when
            // it is read.
            @Suppress("UNCHECKED_CAST")
            FilterSheet(
                filters = options.filterData as ImmutableList<FilterChoiceData>,
                onFilterSelected = { stateHolder.onFilterSelected(it.filter) },
                cancel = {
                    stateHolder.onFiltersCancelled()
                    stateHolder.currentStep.value = EllaLorStep.PHOTO_SELECTION
                },
                close = { stateHolder.currentStep.value = EllaLorStep.PHOTO_SELECTION },
            )
        } else {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Each tool shows only when its option flag allows it; replace runs onReplace,
                // which the activity's overload sets to its own callback.
                if (options.canBeReplaced) EditorTool(R.string.replace_tab_name, DrawableResources.ic_repeat_24, onReplace)
                if (options.canApplyFilter) EditorTool(R.string.filter_tab_name, DrawableResources.ic_filter_16) { stateHolder.onFiltersRequested() }
                if (options.canBeResized) EditorTool(R.string.rotate_tab_name, DrawableResources.ic_rotate_right_24) { stateHolder.onRotateClicked() }
                // The fit button's visibility and icon both come from the state.
                val fit = state.fitButtonProperties
                if (fit.showFitButton) EditorTool(R.string.photo_edition_fit_button, fit.fitButtonIcon) { stateHolder.onFitClicked() }
            }
        }
    }
}

/** The screen in [EllaLorComposeActivity]'s form: replacing the photo runs [onClickAddPhoto]. */
@Composable
fun EllaLorScreen(viewModel: EllaLorViewModel, photosUpdates: StateFlow<PhotoPage>, onClickAddPhoto: () -> Unit) =
    KustomTheme { EllaLorScreen(photosUpdates, viewModel, onClickAddPhoto) }

/**
 * The quality dialog: why the photo may print blurred, then the three ways out, each as the first commit's
 * [QualityWarningContent] block icon beside its text.
 */
@Composable
private fun QualityWarningDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(StringResources.quality_warning_dialog_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(StringResources.quality_warning_dialog_message_intro))
                // The three blocks keep this order: zoom out, change layout, change image.
                listOf(
                    QualityWarningContent.dezoomWarning to StringResources.quality_warning_dialog_message_block_dezoom,
                    QualityWarningContent.layoutWarning to StringResources.quality_warning_dialog_message_block_layout,
                    QualityWarningContent.changeImageWarning to StringResources.quality_warning_dialog_message_block_change_image,
                ).forEach { (icon, text) ->
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The icon block is called directly, with the current composer passed in.
                        icon(Modifier, currentComposer, 0)
                        Text(stringResource(text))
                    }
                }
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(StringResources.quality_warning_dialog_button)) } },
    )
}

/** A tool of the editor: its icon above its label. */
@Composable
private fun EditorTool(label: Int, icon: Int, onClick: () -> Unit) {
    // Label and icon are resource ids; the icon has no description since the label below names the
    // tool.
    TextButton(onClick = onClick) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(painterResource(icon), null)
            Text(stringResource(label))
        }
    }
}
