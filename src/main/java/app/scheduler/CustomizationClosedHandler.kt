package app.scheduler

import analytics2.Tracker
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity

class CustomizationClosedHandler(private val activity: KustomSchedulerActivity) {
    suspend fun handle() {
        val interactor = activity.interactor()
        // The article is loaded and tracked before cleanUp and finish run.
        val article = interactor.loadTrackingArticle()
        Tracker.trackArticle("customization_closed", article)
        activity.cleanUp()
        activity.finish()
    }
}
