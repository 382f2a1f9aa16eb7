package cart

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.model.UpdateArticleQuantityBody

/**
 * Sends the quantity as given and returns the service's cart, possibly null.
 */
internal suspend fun CartViewModel.updateQuantityCoroutine(articleId: String, quantity: Int): ApiCart? =
    SessionRepository.getApiService().articleService
        .updateArticleQuantity(articleId, UpdateArticleQuantityBody(quantity))
