/*
 * Asks the identified API to add the article with this id to the cart.
 */
package app.article

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.Response

internal suspend fun fetchArticleCoroutine(id: String): Response<ApiArticle> =
    SessionRepository.apiService.identifiedApi.addArticleToCart(id)
