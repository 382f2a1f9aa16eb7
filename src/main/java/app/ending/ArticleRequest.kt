/*
 * Flow event asking for the article with the given id.
 */
package app.ending

class ArticleRequest(val articleId: String) : FlowEvent
