/*
 * Submits the card data given at construction to the identified API's processOutCards call and
 * returns its result.
 */
package app.checkout

import app.api3.SessionRepository
import com.lanbedor.apis.lanbedor.reqs.CZProcessOutCards

class ProcessCardsContinuation(
    private val owner: CheckoutViewModel,
    private val cards: CZProcessOutCards
) {

    suspend fun invoke() =
        SessionRepository.getApiService().identifiedApi.processOutCards(cards)
}
