package app.ending

/**
 * Article and page ids are required; the label may be null.
 */
class ArticlePageEvent(val articleId: String, val pageId: String, val label: String?) : FlowEvent
