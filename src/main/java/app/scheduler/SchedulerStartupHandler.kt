package app.scheduler

import androidx.lifecycle.viewModelScope
import app.album.options.PageLayoutUtils
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import kotlinx.coroutines.launch

/**
 * Starts the scheduler once its state has been loaded.
 */
class SchedulerStartupHandler(private val activity: KustomSchedulerActivity) {

    /**
     * Startup stops silently when no state can be loaded.
     */
    suspend fun start() {
        // Load data and state.
        val loadState = activity.loadState() ?: return

        // Load the content template in the background.
        val viewModel = activity.startingDateViewModel.value
        // Launched, not awaited, so the template loads alongside the branch below.
        viewModel.viewModelScope.launch { viewModel.loadContentTemplateCoroutine() }

        when {
            // Going straight to the cart takes priority over resuming editing.
            activity.schedulerParams().isDirectToCart ->
                activity.goToCart(loadState, activity)
            activity.shouldResumeEditing() ->
                activity.resumeEditing(loadState)
            else -> {
                val photos = if (PageLayoutUtils.hasManyPhotoSlots(loadState.template)) {
                    loadState.interactor.loadArticlePhotos(loadState.articleId)
                } else {
                    loadState.getDistinctPhotos()
                }
                // A null maximum counts as zero, so the gallery never opens automatically.
                val maxPhotoCount = loadState.getMaxPhotoCount() ?: 0

                // Open the gallery when there are no photos yet but photos can be added.
                if (photos.isEmpty() && maxPhotoCount > 0 && activity.schedulerParams().productConfig.startWithGallery) {
                    activity.openGallery()
                } else {
                    // Pricing and the scheduler always use the distinct photos, even when the
                    // article photos were loaded above.
                    val list = loadState.getDistinctPhotos()
                    loadState.pricingRules.updatePhotos(list)
                    activity.showScheduler(loadState)
                }
            }
        }
    }
}
