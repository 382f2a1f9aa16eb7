package tracking

import analytics2.Tracker

/** The video funnel's analytics: how a video came in (picked or recorded) for the product being customised. */
class VideoTracker(screen: Any) {
    fun trackVideoAdded(source: String, articleId: String) = Tracker.track {
        it.category = "video"
        it.name = "video_added"
        it.putValue(source, "source")
        it.putValue(articleId, "article_id")
    }
}
