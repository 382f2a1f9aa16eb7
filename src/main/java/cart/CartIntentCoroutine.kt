/*
 * Starts payment by showing progress, building a cart intent through the router and sending it as
 * an event. IOExceptions show a connection error dialog.
 */
package cart

import android.content.Intent
import java.io.IOException

internal suspend fun CartViewModel.handleIntent() {
    showProgress()
    try {
        // A null cart throws here and goes to handleError, not the dialog.
        val currentCart = requireNotNull(cart)
        val intent: Intent = router.buildCartIntent(currentCart, application)
        sendEvent(GoToPaymentEffect(intent))
    } catch (e: IOException) {
        val title = application.getString(R.string.cart_error_connection_failed_title)
        val message = application.getString(R.string.cart_error_connection_failed_message)
        val confirm = application.getString(R.string.cta_ok)
        sendEvent(ShowErrorModalEffect(CartErrorDialogState(title, message, confirm)))
    } catch (e: Exception) {
        handleError(e)
    }

    // Both catch blocks fall through, so this runs after success or a caught failure.
    refreshEmptyState()
}
