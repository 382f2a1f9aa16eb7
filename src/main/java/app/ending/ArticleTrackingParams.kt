package app.ending

import app.order.model.CatalogItem

/**
 * Tracking payload. The index is null when there is no position.
 */
class ArticleTrackingParams(val trackingArticle: CatalogItem, val index: Int?) : FlowEvent
