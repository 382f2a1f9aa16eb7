package app.draft

import app.article2.ArticleManager

/** "Edit" was chosen for a draft: it is uploaded if needed and opened in the editor. */
data class ArticleSelected(val articleId: String, val articleManager: ArticleManager) : DraftUiEvent
