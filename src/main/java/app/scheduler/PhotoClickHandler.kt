package app.scheduler

import app.content.PhotoClickedState
import app.custo2.PhotoItemState
import app.logging.Logger
import app.photo3.PhotoItem
import kotlinx.coroutines.CoroutineScope

class PhotoClickHandler(
    val handler: suspend (PhotoItem) -> Boolean,
    val action: PhotoItemState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger.info("SchedulerNavigation", "Photo clicked", null)
        // Throws ClassCastException if action is not a PhotoClickedState.
        val photo = (action as PhotoClickedState).photo
        // onResult is called only after the suspending handler returns. A throw from handler skips
        // it.
        val accepted = handler(photo)
        action.onResult(accepted)
    }
}
