package app.draft

import com.valnoro.polabox.drafts.ArticleItem

/** The drafts read from the article store, most recently changed first. */
data class DraftsLoaded(val articles: List<ArticleItem>) : ApplyColorContinuation
