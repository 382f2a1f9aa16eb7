/*
 * Chooses the editing status from the view model: when the video is missing it sets ADDING and
 * then calls onEditStarted, so editingState already holds ADDING when that callback runs.
 * Otherwise it sets EDITING and does not call onEditStarted.
 */
package app.funnel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class EditModeToggleCoroutine(
    val repository: VideoUploadViewModel,
    val onEditStarted: () -> Unit,
    val editingState: MutableState<EditingStatus>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (repository.isVideoMissing()) {
            editingState.value = EditingStatus.ADDING
            this.onEditStarted()
        } else {
            editingState.value = EditingStatus.EDITING
        }
    }

}
