/*
 * Groups static helpers around ProcessOut that read values from a return URL's query string, fetch
 * the alternative-payment gateway configurations, and turn an APM callback URL into a token.
 */
package app.resources4

import android.net.Uri
import android.net.UrlQuerySanitizer
import com.lanbedor.payment.model.ProcessoutPaymentException
import com.processout.processout_sdk.ProcessOut
import com.processout.sdk.api.ProcessOutApi
import com.processout.sdk.api.model.request.POAllGatewayConfigurationsRequest

object ProcessOutHelper {
    @JvmField
    val config = ProcessOutConfig()

    @Throws(ProcessoutPaymentException::class)
    @Suppress("detekt.BinaryExpression") // empty error is also an error
    fun checkErrorCode(result: Uri) {
        // getValue returns null when error_code is absent, so the call returns normally in that
        // case and throws whenever the parameter is present.
        UrlQuerySanitizer(result.toString()).getValue("error_code")?.let {
            throw ProcessoutPaymentException("", it)
        }
    }

    fun fetchGatewayConfigurations(callback: ApplyLayoutContinuation) {
        // The results arrive asynchronously through GatewayConfigurationsCallback, which maps them
        // before it calls the continuation.
        ProcessOutApi.instance.gatewayConfigurations.fetch(
            request = POAllGatewayConfigurationsRequest(
                POAllGatewayConfigurationsRequest.Filter.ALTERNATIVE_PAYMENT_METHODS,
                false,
            ),
            callback = GatewayConfigurationsCallback(callback),
        )
    }

    fun handleApmCallbackToken(result: Uri): String {
        val apmTokenReturn = ProcessOut.handleAPMURLCallback(result)
        // Any error in the parsed callback is rethrown, so a token is returned only when no error
        // is set.
        apmTokenReturn.error?.let { throw it }
        return apmTokenReturn.token
    }

    fun getInvoiceId(result: Uri): String = UrlQuerySanitizer(result.toString()).getValue("invoice_id")
}
