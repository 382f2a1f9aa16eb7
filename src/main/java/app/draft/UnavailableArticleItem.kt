package app.draft

import app.model.Article
import com.valnoro.polabox.drafts.ArticleItem

/** A draft that can no longer be edited (its product is out of stock or not editable): it can only be deleted. */
data class UnavailableArticleItem(override val article: Article) : ArticleItem
