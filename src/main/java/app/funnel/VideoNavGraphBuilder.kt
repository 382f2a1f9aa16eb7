/*
 * Serves as the builder lambda for a NavHost and registers five composable routes: adding,
 * editing, not compatible, retryable error and upload. Two of these routes declare typed path
 * arguments, which are read back from the back stack entry with a default when absent. User
 * actions on the screens go out through the callbacks given to the constructor.
 */
package app.funnel

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.upload2.UploadCallbackQueue
import com.lanbedor.kustom.ui.video.AddVideoScreen
import com.lanbedor.kustom.ui.video.NotCompatibleScreen
import com.lanbedor.kustom.ui.video.RetryableErrorScreen
import com.lanbedor.kustom.ui.video.VideoUploadScreen

class VideoNavGraphBuilder(
    private val videoController: VideoUploadViewModel,
    private val videoScope: MutableState<Any>,
    private val editState: MutableState<EditingStatus>,
    private val positionState: MutableIntState,
    private val resourceProvider: UploadCallbackQueue,
    private val argument: String,
    private val onEdit: () -> Unit,
    private val onCompatibilityError: () -> Unit,
    private val onRetry: () -> Unit,
    private val onUploadDone: () -> Unit,
    private val onBack: (Any?) -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // video_path is declared as a string argument so the route pattern matches, but its value
        // is not passed to the add screen.
        val navArguments = listOf(
            navArgument("video_path") { type = NavType.StringType },
        )
        navGraphBuilder.composable(
            route = "video_screen/{video_path}",
            arguments = navArguments,
        ) {
            AddVideoScreen(onPick = onCompatibilityError)
        }

        // The edit route takes no arguments and shows the same AddVideoScreen as the add route,
        // reporting a pick through onCompatibilityError.
        navGraphBuilder.composable(
            route = "edit_video_screen",
        ) {
            AddVideoScreen(onPick = onCompatibilityError)
        }

        // A missing integer argument falls back to position 0. Going back calls onBack with null.
        navGraphBuilder.composable(
            route = "video_not_compatible_screen/{video_state_position}",
            arguments = listOf(
                navArgument("video_state_position") { type = NavType.IntType },
            ),
        ) { entry ->
            NotCompatibleScreen(
                position = entry.arguments?.getInt("video_state_position") ?: 0,
                onBack = { onBack(null) },
                onEdit = onEdit,
            )
        }

        // A missing error code becomes an empty string. The back action here is wired to onEdit,
        // and retry calls onRetry.
        navGraphBuilder.composable(
            route = "retryable_error_screen/{error_code}",
            arguments = listOf(
                navArgument("error_code") { type = NavType.StringType },
            ),
        ) { entry ->
            RetryableErrorScreen(
                errorCode = entry.arguments?.getString("error_code").orEmpty(),
                onBack = onEdit,
                onRetry = onRetry,
            )
        }

        // The upload route shows VideoUploadScreen with no arguments or callbacks.
        navGraphBuilder.composable(
            route = "video_upload_screen",
        ) {
            VideoUploadScreen()
        }
    }
}
