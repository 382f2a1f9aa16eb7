/*
 * A flow event whose only payload is one article id string.
 */
package app.ending

class ArticleIdEvent(val articleId: String) : FlowEvent
