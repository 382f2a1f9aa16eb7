/*
 * Runs the given block against the view model through runExclusive and suspends until it returns.
 */
package app.ending

class ContentLoadJob(
    private val viewModel: MainKustomViewModel,
    private val block: (MainKustomViewModel) -> Unit
) {
    suspend fun run() {
        val viewModel = viewModel
        viewModel.runExclusive(this.block)
    }
}
