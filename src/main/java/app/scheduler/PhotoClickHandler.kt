/*
 * Runs as a coroutine body that logs a photo click, passes the state's photo to the suspend
 * handler, then reports the handler's Boolean result through the state's callback.
 */
package app.scheduler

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
        val photo = action.photo
        val accepted = handler(photo)
        action.callback(accepted)
    }
}
