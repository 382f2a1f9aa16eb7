/*
 * Calls the session API's resumeCheckout with a null argument and returns its result.
 */
package orderconfirmation

import app.api3.SessionRepository
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import lifecycle.getCartInteractor

suspend fun OrderConfirmationActivity.resumeCheckoutCoroutine(): Any? {
    getCartInteractor()
    return SessionRepository.getInstance().api.resumeCheckout(null)
}
