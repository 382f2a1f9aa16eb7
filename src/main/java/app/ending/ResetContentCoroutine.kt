/*
 * Clears the content under the shared mutex and tells the UI to reset its display type.
 */
package app.ending

import kotlinx.coroutines.sync.withLock

suspend fun MainKustomViewModel.resetContent() {
        mutex.withLock {
            this.content = null
            uiEvents.trySend(UpdateDisplayTypeEvent(null))
        }
    }
