package app.scheduler

import analytics2.Tracker
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity

class CustomizationClosedHandler(private val activity: KustomSchedulerActivity) {
    suspend fun handle() {
        val interactor = activity.environment.interactor
        // The article is loaded and tracked before the created article is discarded and the screen finishes.
        val article = interactor.loadTrackingArticle()
        Tracker.trackArticle("customization_closed", article)
        activity.discardCreatedArticle()
        activity.finish()
    }
}
