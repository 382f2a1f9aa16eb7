/*
 * Groups the article, page and slot identifiers into one value.
 */
package app.page

data class EllaLorData(
    val articleId: ArticleId,
    val pageId: PageIdentifier,
    val slotId: SlotIdentifier,
)
