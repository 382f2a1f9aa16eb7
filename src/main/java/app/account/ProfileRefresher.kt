/*
 * Refresh passes the view model's coroutine scope an editor view model built with selector 3.
 */
package app.account

import app.view.compose.EditorViewModel

class ProfileRefresher(private val fragment: MyAccountProfileFragment) {
    suspend fun refresh() {
        val viewModel = fragment.viewModel
        viewModel.coroutineScope.b(EditorViewModel(fragment, 3))
    }
}
