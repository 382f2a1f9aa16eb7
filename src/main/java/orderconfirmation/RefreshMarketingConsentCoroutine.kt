/*
 * Resumes checkout on the IO dispatcher, then stores a session copy whose user has marketing
 * consent set to true and applies that user to analytics. Any exception thrown in these steps goes
 * to ErrorHandler instead of the caller.
 */
package orderconfirmation

import analytics.applyUserAnalytics
import api.safeRequest
import com.lanbedor.feature.payment.orderconfirmation.OrderConfirmationActivity
import errors.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.session.ApiStateManager

suspend fun OrderConfirmationActivity.refreshMarketingConsentCoroutine() {
    try {
        safeRequest(Dispatchers.IO) {
            resumeCheckoutCoroutine()
        }

        // With no session, it returns before analytics; the copy keeps all other user fields.
        val session = ApiStateManager.session ?: return
        val state = session.copy(user = session.user.copy(marketingConsent = true))
        ApiStateManager.session = state

        // Fails when the session callback has not been set yet
        ApiStateManager.callback
        applyUserAnalytics(state.user)
    } catch (e: Exception) {
        ErrorHandler.handle(e)
    }

    return
}
