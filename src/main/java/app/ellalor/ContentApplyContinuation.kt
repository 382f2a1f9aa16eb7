/*
 * Fetches the view model's current content, then applies the optional photo filter to it, in that
 * order.
 */
package app.ellalor

import app.resources10.PhotoFilter

class ContentApplyContinuation(
    val viewModel: EllaLorViewModel,
    val owner: PhotoFilter?
) {
    suspend operator fun invoke() {
        val _content = viewModel.fetchContent()
        viewModel.applyFilter(_content, owner)
    }
}
