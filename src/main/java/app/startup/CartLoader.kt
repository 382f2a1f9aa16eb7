/*
 * Fetches the current cart from the identified V3 API as a wrapped response.
 */
package app.startup

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.api.v2.model.Response

class CartLoader {

    suspend operator fun invoke(): Response<ApiCart> =
        SessionRepository.getApiService().identifiedApiV3.getCart()
}
