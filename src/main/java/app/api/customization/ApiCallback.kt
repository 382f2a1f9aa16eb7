package app.api.customization

import com.lanbedor.shared.api.customization.models.article.ApiCustoArticle
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomContent
import com.lanbedor.shared.api.customization.models.kustom.ApiKustomTemplatesRevision

/**
 * Customization calls of the Ktor back-end source, all under "articles/{id}": the article with its
 * product config, its content, its template revision, and saving its content.
 */
interface ApiCallback {

    suspend fun getArticle(articleId: String): ApiCustoArticle

    suspend fun getKustomContent(articleId: String): ApiKustomContent

    suspend fun fetchTemplateRevision(articleId: String): ApiKustomTemplatesRevision

    suspend fun saveCustomization(articleUuid: String, customization: ApiKustomContent): ApiKustomContent
}
