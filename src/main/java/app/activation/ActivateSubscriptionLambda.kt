/*
 * Sends the activation code to the identified API's product subscription activation call,
 * upper-cased with the root locale so the device language never changes the letters.
 */
package app.activation

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.SubActivationRequest
import java.util.Locale

class ActivateSubscriptionLambda(private val activationCode: String) {
    suspend operator fun invoke() =
        SessionRepository.apiService.identifiedApi.activateProductSubscription(
            request = SubActivationRequest(code = activationCode.uppercase(Locale.ROOT)))
}
