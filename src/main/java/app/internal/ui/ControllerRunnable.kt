/*
 * Runs one of two controller actions when posted: mode 0 calls performDeferredAction, and any
 * other mode calls performPendingAction.
 */
package app.internal.ui

class ControllerRunnable(val controller: OverlayController, val mode: Int) : Runnable {


    override fun run() {
        when (mode) {
            0 -> {
                controller.performDeferredAction()
            }
            else -> {
                controller.performPendingAction()
            }
        }
    }

}
