package com.lanbedor.kustom.ui.video

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.funnel.EditingStatus
import app.funnel.VideoNavHostContent
import app.funnel.VideoUploadViewModel
import app.loading.LoadingIndicator
import app.upload2.UploadCallbackQueue
import com.lanbedor.kustom.R

/** The funnel's record action, for the add screen that the route graph shows. */
private val LocalTakeVideo = staticCompositionLocalOf<() -> Unit> { {} }

/**
 * The video funnel's screen: the route graph of VideoNavHostContent. A video missing from the slot opens the
 * picker (onRequestMediaPermissions); "edit" on a refused video asks again while adding, else goes back; back
 * leaves the funnel.
 */
@Composable
fun VideoFunnelContent(
    onBack: () -> Unit,
    onRequestMediaPermissions: () -> Unit,
    onTakeVideoClick: () -> Unit,
    viewModel: VideoUploadViewModel,
    queue: UploadCallbackQueue,
    navController: NavHostController,
    onRetry: () -> Unit,
) {
    BackHandler(onBack = onBack)
    val editState = remember { mutableStateOf(EditingStatus.LOADING) }
    val videoScope = remember { mutableStateOf<Any>(viewModel.videoSlotId) }
    val positionState = remember { mutableIntStateOf(0) }
    val onEdit = { if (editState.value == EditingStatus.ADDING) positionState.intValue++ else navController.popBackStack() }
    val content = VideoNavHostContent(
        viewModel, editState, videoScope, positionState, queue, viewModel.pageId, onRequestMediaPermissions,
        { onEdit() }, onRetry, onBack, { onBack() }, navController,
    )
    CompositionLocalProvider(LocalTakeVideo provides onTakeVideoClick) { content(currentComposer, 0) }
}

/** Adding (or replacing) the video: pick one from the device or record one. */
@Composable
fun AddVideoScreen(onPick: () -> Unit) {
    val onTakeVideoClick = LocalTakeVideo.current
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.video_funnel_title), style = MaterialTheme.typography.h6)
        Button(onClick = onPick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.video_funnel_pick))
        }
        OutlinedButton(onClick = onTakeVideoClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.video_funnel_record))
        }
    }
}

/**
 * A video its checks refused (the VideoValidator.State at [position]): why, then another video (while the state
 * can be mended) or back.
 */
@Composable
fun NotCompatibleScreen(position: Int, onBack: () -> Unit, onEdit: () -> Unit) {
    val state = VideoValidator.State.values()[position]
    val (title, description) = state.getUserMessage(LocalContext.current)
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(title, style = MaterialTheme.typography.h6)
        Text(description)
        if (state != VideoValidator.State.UNKNOWN_FATAL_ERROR) {
            Button(onClick = onEdit, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.video_funnel_pick_another)) }
        }
        OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.video_funnel_close)) }
    }
}

/** An upload that failed and may work again: its [errorCode], retry or back. */
@Composable
fun RetryableErrorScreen(errorCode: String, onBack: () -> Unit, onRetry: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.video_upload_fatal_error_title), style = MaterialTheme.typography.h6)
        Text(stringResource(R.string.video_funnel_error_code, errorCode))
        Button(onClick = onRetry, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.video_funnel_retry)) }
        OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.video_funnel_pick_another)) }
    }
}

/** The video is being sent; the funnel ends when it is in its slot. */
@Composable
fun VideoUploadScreen() {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(stringResource(R.string.video_funnel_uploading), style = MaterialTheme.typography.h6)
        LoadingIndicator(true, Modifier.fillMaxWidth())
    }
}
