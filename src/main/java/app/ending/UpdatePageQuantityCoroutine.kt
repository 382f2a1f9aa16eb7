package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

class UpdatePageQuantityCoroutine(
    private val position: Int,
    private val viewModel: MainKustomViewModel,
    private val page: ContentPage
) {
    /**
     * Passes position unchanged as the quantity change of UpdatePageQuantityJob.
     */
    suspend operator fun invoke() {
        UpdatePageQuantityJob(this.position, this.page, this.viewModel).run()
    }
}
