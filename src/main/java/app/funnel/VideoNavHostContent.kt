/*
 * Supplies the body of the video funnel as a function of the composer and its changed flags. A
 * LaunchedEffect keyed on the position state runs EditModeToggleCoroutine, and the current edit
 * status decides what is shown. While the status is LOADING, a full-size loading indicator is
 * shown. Otherwise a NavHost is built whose routes come from VideoNavGraphBuilder and whose start
 * route depends on whether the status is ADDING. The status is read from editState.value inside
 * the content, so a status change recomposes this content.
 */
package app.funnel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.loading.LoadingIndicator
import app.upload2.UploadCallbackQueue

class VideoNavHostContent(
    private val videoController: VideoUploadViewModel,
    private val editState: MutableState<EditingStatus>,
    private val videoScope: MutableState<Any>,
    private val positionState: MutableIntState,
    private val resourceProvider: UploadCallbackQueue,
    private val argument: String,
    private val onCompatibilityError: () -> Unit,
    private val onEdit: () -> Unit,
    private val onRetry: () -> Unit,
    private val onUploadDone: () -> Unit,
    private val onBack: (Any?) -> Unit,
    private val navController: NavHostController,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        i: Int,
    ) {
        // Nothing changed and the composer allows skipping
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The content below is composable: it runs as a composable lambda on this composer.
            val content: @Composable () -> Unit = {
            LaunchedEffect(positionState.intValue) {
                // Because the effect is keyed on positionState.intValue, a new position cancels
                // the running toggle and starts it again. The coroutine receives the effect's own
                // CoroutineScope.
                EditModeToggleCoroutine(videoController, onCompatibilityError, editState).invoke(this)
            }

            val status = editState.value

            if (status == EditingStatus.LOADING) {
                // While loading, only the indicator is composed, so no NavHost exists and no
                // routes are registered.
                LoadingIndicator(true, Modifier.fillMaxSize())
            } else {
                // Any status other than ADDING starts at edit_video_screen. The ADDING start route
                // is the route pattern itself, still holding its {video_path} placeholder.
                NavHost(
                    navController = navController,
                    startDestination = if (status == EditingStatus.ADDING) {
                        "video_screen/{video_path}"
                    } else {
                        "edit_video_screen"
                    },
                    builder = VideoNavGraphBuilder(
                        videoController = videoController,
                        videoScope = videoScope,
                        editState = editState,
                        positionState = positionState,
                        resourceProvider = resourceProvider,
                        argument = argument,
                        onEdit = onEdit,
                        onCompatibilityError = onCompatibilityError,
                        onRetry = onRetry,
                        onUploadDone = onUploadDone,
                        onBack = onBack,
                        navController = navController,
                    ),
                )
            }
            }
            // The composable lambda is called directly on this composer, with 1 as its changed
            // argument.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, 1)
        }
    }
}
