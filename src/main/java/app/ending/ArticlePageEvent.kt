package app.ending

/**
 * Article and page ids are required; the video slot id may be null.
 */
class ArticlePageEvent(val articleId: String, val pageId: String, val videoSlotId: String?) : FlowEvent
