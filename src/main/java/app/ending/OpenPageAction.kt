/*
 * UI event asking to open one page of an article.
 */
package app.ending

public class OpenPageAction(public val articleId: String, public val pageId: String) : FlowEvent
