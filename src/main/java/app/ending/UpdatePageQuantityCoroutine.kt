package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

class UpdatePageQuantityCoroutine(
    private val position: Int,
    private val viewModel: MainKustomViewModel,
    private val page: ContentPage
) {
    /**
     * Passes position unchanged as the first argument of handlePageAdded.
     */
    suspend operator fun invoke() {
        MainKustomViewModel.handlePageAdded(this.position, this.page, this.viewModel)
    }
}
