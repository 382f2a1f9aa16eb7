/*
 * Asks the identified V3 API whether an activation code is valid, sending it upper-cased with the
 * root locale.
 */
package app.activation

import app.api3.SessionRepository
import java.util.Locale

class CodeCheckLambda(private val activationCode: String) {
    suspend operator fun invoke() =
        SessionRepository.apiService.identifiedApiV3.checkSubscriptionCode(
            activationCode.uppercase(Locale.ROOT)
        )
}
