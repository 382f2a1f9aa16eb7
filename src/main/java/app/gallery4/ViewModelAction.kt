/*
 * Runs one view-model step by code: 0 reloads, 1 closes the session, any other value loads the
 * next page.
 */
package app.gallery4

class ViewModelAction(
    private val screen: PhotoSelectionScreen,
    private val actionType: Int,
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> screen.viewModel.reload()
            1 -> screen.viewModel.repository?.close()
            else -> screen.viewModel.loadMore()
        }
    }
}
