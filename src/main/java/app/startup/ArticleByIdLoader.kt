/*
 * Asks the identified API to add the article with this id to the cart and returns the wrapped
 * response.
 */
package app.startup

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.Response

class ArticleByIdLoader(
    private val articleId: String,
) {

    suspend operator fun invoke(): Response<ApiArticle> =
        SessionRepository.getApiService().identifiedApi.addArticleToCart(articleId)
}
