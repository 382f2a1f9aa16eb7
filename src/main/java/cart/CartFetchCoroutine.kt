package cart

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart

/**
 * Fetches the session's cart; the server knows it from the session, so cartId is not sent.
 */
internal suspend fun CartViewModel.cartFetchCoroutine(cartId: String?): ApiCart? =
    SessionRepository.getApiService().identifiedApiV3.getCart().payload
