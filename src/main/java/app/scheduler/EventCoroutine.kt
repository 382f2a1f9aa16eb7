/*
 * Dispatches a business event by type: compose events refresh the screen, photo events go to
 * addPhotoEvent, and passive events do nothing.
 */
package app.scheduler

import app.events.BusinessEvent
import app.events.ComposeEvent
import app.events.PassiveEvent
import app.events.PhotoEvent
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import kotlinx.coroutines.launch

suspend fun KustomSchedulerActivity.handleEvent(event: BusinessEvent) {
    when (event) {
        is ComposeEvent -> {
            // The refresh is launched in composeScope, so handleEvent returns without waiting for
            // it.
            composeScope.launch { refreshScreen() }
        }

        is PhotoEvent -> {
            addPhotoEvent(event)
        }

        is PassiveEvent -> {
        }
    }
}
