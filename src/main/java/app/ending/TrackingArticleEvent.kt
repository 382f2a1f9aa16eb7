package app.ending

import app.order.model.CatalogItem

/**
 * Carries the catalog item for tracking. The position may be null.
 */
class TrackingArticleEvent(val trackingArticle: CatalogItem, val position: Int?) : FlowEvent
