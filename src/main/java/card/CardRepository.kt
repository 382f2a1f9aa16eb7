package card

import app.api3.SessionRepository

/** The payment card the server keeps for the user. */
object CardRepository {
    suspend fun getCard() = SessionRepository.apiService.identifiedApiV3.getCreditCards()
}
