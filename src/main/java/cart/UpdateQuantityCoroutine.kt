package cart

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiArticle
import com.lanbedor.api.v2.model.UpdateArticleQuantityBody

/**
 * Sends the quantity as given and returns the updated article, possibly null.
 */
internal suspend fun CartViewModel.updateQuantityCoroutine(articleId: String, quantity: Int): ApiArticle? =
    SessionRepository.getApiService().identifiedApi
        .updateArticleQuantity(articleId, UpdateArticleQuantityBody(quantity)).payload
