package app.ending

import app.order.model.CatalogItem

/**
 * Tracking payload. messageRes is the string of the snackbar shown next, or null for none.
 */
class ArticleTrackingParams(val trackingArticle: CatalogItem, val messageRes: Int?) : FlowEvent
