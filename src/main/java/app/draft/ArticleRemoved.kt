package app.draft

import com.valnoro.polabox.drafts.ArticleItem

/** A draft of the list was tapped: its details sheet opens. */
data class ArticleRemoved(val article: ArticleItem) : DraftUiEvent
