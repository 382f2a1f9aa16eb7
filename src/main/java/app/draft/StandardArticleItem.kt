package app.draft

import app.model.Article
import com.valnoro.polabox.drafts.ArticleItem

/** A draft the back end has in full: it opens straight in the editor. */
data class StandardArticleItem(override val article: Article) : ArticleItem
