package common.core.drafts.model

import com.lanbedor.apis.lanbedor.reqs.PKArticle
import common.core.photo.model.PhotoData

/**
 * A customization as its draft keeps it: the article exported for the draft, the photos it uses, the
 * server article it belongs to (null for one not created yet), and the invitation it was opened with.
 */
data class CustoSource(
    val custoId: String,
    val article: PKArticle,
    val photos: List<PhotoData>,
    val articleId: Long?,
    val invitationData: String?,
    val templateId: String?,
)
