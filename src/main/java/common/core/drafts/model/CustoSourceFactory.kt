package common.core.drafts.model

import com.lanbedor.apis.lanbedor.reqs.PKArticle
import common.core.photo.model.PhotoData

object CustoSourceFactory {
    /** Only the photos [article] uses may be given; each id appears once in the draft. */
    fun create(
        custoId: String,
        article: PKArticle,
        photos: List<PhotoData>,
        articleId: Long?,
        invitationData: String?,
        templateId: String?,
    ): CustoSource = CustoSource(custoId, article, photos.distinctBy { it.id }, articleId, invitationData, templateId)
}
