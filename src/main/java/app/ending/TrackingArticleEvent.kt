package app.ending

import app.order.model.CatalogItem

/**
 * Carries the catalog item for tracking. messageRes is the string of the snackbar shown next, or null for none.
 */
class TrackingArticleEvent(val trackingArticle: CatalogItem, val messageRes: Int?) : FlowEvent
