/*
 * Suspend function object that only calls refreshState on the view model.
 */
package app.draft

class RefreshCoroutine(
    private val viewModel: DraftViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.refreshState()
    }
}
