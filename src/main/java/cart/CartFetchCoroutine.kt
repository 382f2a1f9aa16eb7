package cart

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart

/**
 * Passes cartId, possibly null, straight to the session's cart service.
 */
internal suspend fun CartViewModel.cartFetchCoroutine(cartId: String?): ApiCart? =
    SessionRepository.getApiService().cartService.getCart(cartId)
