package app.ending

import app.analytics2.AnalyticsEvent

/**
 * Fills an analytics event in place for one editor action, chosen by eventType: 0 gives
 * reorder_pages_clicked, 1 gives redo_button_clicked, and any other value gives
 * undo_button_clicked. Every branch sets the shared "application" category. Every branch also
 * passes the view model's article id together with "customization_session_id" to putValue. Nothing
 * is returned.
 */
class TrackActionLambda(
    private val viewModel: MainKustomViewModel,
    private val eventType: Int
) : (AnalyticsEvent) -> Unit {
    override fun invoke(analyticsEvent: AnalyticsEvent) {
        val event = analyticsEvent
        val viewModel = viewModel

        when (eventType.toInt()) {
            0 -> {
                event.name = "reorder_pages_clicked"
                event.category = CATEGORY_APP
                val articleId = viewModel.articleId
                event.putValue(articleId, "customization_session_id")
            }
            1 -> {
                event.name = "redo_button_clicked"
                event.category = CATEGORY_APP
                val articleId = viewModel.articleId
                event.putValue(articleId, "customization_session_id")
            }
            else -> {
                event.name = "undo_button_clicked"
                event.category = CATEGORY_APP
                val articleId = viewModel.articleId
                event.putValue(articleId, "customization_session_id")
            }
        }
    }

    companion object {
        private const val CATEGORY_APP = "application"
    }
}
