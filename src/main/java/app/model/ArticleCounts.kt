package app.model

/**
 * How many articles the user has in the drafts and in the cart.
 */
data class ArticleCounts(val draftArticlesCount: Int, val cartArticlesCount: Int)

/**
 * The drafts summary shown by the article screens is the same pair of counts.
 */
typealias DraftSummary = ArticleCounts
