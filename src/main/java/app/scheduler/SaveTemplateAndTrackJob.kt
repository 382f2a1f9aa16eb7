package app.scheduler

import analytics2.ArticleCartEvent
import analytics2.TrackerRegistry
import app.analytics.builder.AnalyticsEventBuilder
import app.analytics.model.AnalyticsEvent
import app.autofill.PageAutofill
import app.content.photos.PhotoUploader

/**
 * Loads the current content, autofills it with the template and the fetched items, then reloads the article.
 * When [trackEvent] is set, an analytics event is sent for that article.
 */
internal class SaveTemplateAndTrackJob(
    private val state: KustomizationInteractor,
    private val itemsKey: String,
    private val photoUploader: PhotoUploader,
    private val trackEvent: Boolean,
) : suspend () -> Unit {
    /**
     * The article is refreshed only after the autofill has run, and that refreshed cart is the one
     * passed to the analytics event.
     */
    override suspend fun invoke() {
        val content = state.contentProxy.getContent(false)
        val items = state.repository.getItems(itemsKey)
        PageAutofill.fill(content, state.template, items, photoUploader, null)
        val articleCart = state.repository.refreshArticle()
        if (trackEvent) {
            val builder = AnalyticsEventBuilder()
            ArticleCartEvent(articleCart, 2).invoke(builder)
            val category = builder.category
            // Each check throws IllegalArgumentException on a null or blank value, so no event is
            // dispatched and the job fails after the autofill has already been applied.
            require(!category.isNullOrBlank()) { "Category is mandatory." }
            val name = builder.name
            require(!name.isNullOrBlank()) { "Event name is mandatory." }
            TrackerRegistry.dispatch(AnalyticsEvent(name, category, builder.params))
        }
    }
}
