/*
 * Immutable options-UI event carrying article, page, text-slot ids, page title and enabled flag.
 */
package app.preview

public class ArticleRef(
    val articleId: String,
    val pageId: String,
    val textSlotId: String,
    val pageTitle: String,
     val isEnabled: Boolean
): OptionsUiEvent {
}
