package app.startup

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiCart

class CartLoader {

    /**
     * Uses identifiedApiV3, unlike the article loaders, which use identifiedApi.
     */
    suspend operator fun invoke(): ApiCart =
        SessionRepository.getApiService().identifiedApiV3.getCart()
}
