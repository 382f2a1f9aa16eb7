/*
 * Sends SupportEvent on uiEvents, suspending until the channel accepts it.
 */
package app.ending

internal class ProgressEmitContinuation(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        this.viewModel.uiEvents.send(SupportEvent)
    }
}
