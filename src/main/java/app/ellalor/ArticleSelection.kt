/*
 * Holds one article's editor state: its id, whether it is enabled, and its display type, all fixed
 * at construction.
 */
package app.ellalor

import com.lanbedor.shared.custo.model.DisplayType

class ArticleSelection(
    articleId: String,
    isEnabled: Boolean,
    displayType: DisplayType
) : EditorState() {
    val articleId: String
    val isEnabled: Boolean
    val displayType: DisplayType
    init {
        this.articleId = articleId
        this.isEnabled = isEnabled
        this.displayType = displayType
    }
}
