/*
 * Forwards to the view model's truth method with a null argument.
 */
package app.ending

internal class PresenterRefreshContinuation(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        this.viewModel.truth(null)
    }
}
