package app.ellalor

import app.content.ContentOwner

class ContentApplyContinuation(
    val viewModel: EllaLorViewModel,
    val owner: ContentOwner
) {
    suspend operator fun invoke() {
        // The filter is applied to the content just loaded, for the given owner.
        val _content = viewModel.loadContent()
        viewModel.applyFilter(_content, owner)
    }
}
