/*
 * Wraps a fixed set of constructor values in a (Composer, Int) function that renders
 * PhotoUploadUi.VideoFunnelScreen with them. Several callbacks go out under other parameter names;
 * for example, onEdit becomes onMapClick and onEdit2 becomes onValueChange. The changed value sent
 * to the screen comes from the stored flags, with the lowest bit set and passed through
 * updateChangedFlags, not from the incoming argument.
 */
package app.funnel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import app.photos.ui.PhotoUploadUi
import app.upload2.UploadCallbackQueue

class VideoNavHostRoute(
    private val videoController: VideoUploadViewModel,
    private val argument: String,
    private val resourceProvider: UploadCallbackQueue,
    private val type: NavHostController,
    private val onBack: () -> Unit,
    private val onEdit: () -> Unit,
    private val onCompatibilityError: () -> Unit,
    private val onEdit2: (Any?) -> Unit,
    private val onRetry: () -> Unit,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        PhotoUploadUi.VideoFunnelScreen(
            viewModel = videoController,
            argument = argument,
            resourceProvider = resourceProvider,
            navController = type,
            onBack = onBack,
            onMapClick = onEdit,
            onInfoClick = onCompatibilityError,
            onValueChange = onEdit2,
            onError = onRetry,
            composer = composer,
            changed = updateChangedFlags(flags or 1),
        )
    }
}
