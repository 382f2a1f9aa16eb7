package app.draft

/** "Delete" was chosen on a draft: the delete confirmation sheet opens. */
data class ArticleDeleteRequest(val articleId: String) : DraftUiEvent
