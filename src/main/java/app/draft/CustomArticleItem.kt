package app.draft

import app.model.Article
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.valnoro.polabox.drafts.ArticleItem

/** A draft kept on the device that is not synchronized yet; [uploadError] is set when its upload failed. */
data class CustomArticleItem(override val article: Article, val uploadError: UploadErrorInfo?) : ArticleItem
