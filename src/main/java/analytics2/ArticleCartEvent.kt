/*
 * Names and categorises a cart or gallery event by kind, and always attaches the article via
 * putArticle. Kinds 0 and 1 land in the cart category, and 2 and every other value in gallery. Any
 * kind outside 0–2, negatives included, becomes photos_selection_clicked.
 */
package analytics2

import app.analytics2.AnalyticsEvent
import app.order.model.CatalogItem

class ArticleCartEvent(private val article: CatalogItem, private val kind: Int) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        when (kind) {
            0 -> {
                event.name = "add_to_cart_clicked"
                event.category = "cart"
                event.putArticle(article)
            }
            1 -> {
                event.name = "article_added_to_cart"
                event.category = "cart"
                event.putArticle(article)
            }
            2 -> {
                event.name = "autofill_clicked"
                event.category = "gallery"
                event.putArticle(article)
            }
            else -> {
                event.name = "photos_selection_clicked"
                event.category = "gallery"
                event.putArticle(article)
            }
        }
    }
}
