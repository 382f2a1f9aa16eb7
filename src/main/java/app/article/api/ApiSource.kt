package app.article.api

import com.lanbedor.shared.api.customization.models.article.ApiArticle
import com.lanbedor.shared.api.customization.models.article.ApiArticleIdsByScreen

/**
 * Article calls of the Ktor back-end source (identified API, "articles" paths).
 */
interface ApiSource {

    /** The ids of the user's articles, split between the cart and the drafts. */
    suspend fun getArticlesIdsByScreen(): ApiArticleIdsByScreen

    /** Deletes the article and returns it as it was. */
    suspend fun deleteArticle(articleId: String): ApiArticle

    /** The user's draft articles. */
    suspend fun getArticles(): List<ApiArticle>
}
