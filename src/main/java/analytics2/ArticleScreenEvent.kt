/*
 * Builds an article event whose shape depends on kind. Kind 0 makes a customization event named by
 * screenGroup itself, and any other kind makes a screen view.
 */
package analytics2

import app.analytics2.AnalyticsEvent
import app.order.model.CatalogItem

/**
 * Simple lambda builder.
 */
class ArticleScreenEvent(
    private val screenGroup: String,
    private val article: CatalogItem,
    private val kind: Int,
) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        when (kind) {
            0 -> {
                event.setEventName(screenGroup)
                event.category = "customization"
                event.putArticle(article)
            }
            else -> {
                // For screenGroup "product" this yields the name "product_viewed", with "product"
                // stored under both screen keys.
                event.setEventName(screenGroup + "_viewed")
                event.category = "screen_views"
                event.putValue(screenGroup, key = "screen_name")
                event.putValue(screenGroup, key = "screen_group")
                event.putArticle(article)
            }
        }
    }
}
