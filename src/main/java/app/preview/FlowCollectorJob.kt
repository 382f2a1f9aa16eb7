/*
 * Wraps a SuspendingAction so run() suspends on its perform call.
 */
package app.preview

import state.SuspendingAction

class FlowJobCoroutine(
    private val action: SuspendingAction
) {

    suspend fun run() {
        action.perform()
    }
}
