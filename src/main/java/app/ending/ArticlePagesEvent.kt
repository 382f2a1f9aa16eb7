/*
 * A flow event that carries one article id, with a page list field.
 */
package app.ending

class ArticlePagesEvent(val articleId: String) : FlowEvent {
    val pageList: ArrayList<String>? = null
}
