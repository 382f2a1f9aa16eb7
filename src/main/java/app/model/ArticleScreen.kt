package app.model

/**
 * The screen an article is listed on: the drafts tab or the cart. Stored by name in the article
 * cache.
 */
enum class ArticleScreen {
    DRAFT_SCREEN,
    CART_SCREEN,
}
