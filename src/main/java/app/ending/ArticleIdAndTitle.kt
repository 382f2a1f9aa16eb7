/*
 * Flow event carrying an article id with a title that may be null.
 */
package app.ending

class ArticleIdAndTitle(val articleId: String, val title: String?) : FlowEvent
