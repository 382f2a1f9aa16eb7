// Stand-in for the legacy ProcessOut Android SDK (payment processor client: cards, alternative
// payment methods, 3-D Secure), which no registry serves. Only what the app calls. Nothing is
// charged: answers come from the payment stand-in server, where invoices stay unpaid unless a
// test marks them paid.
package com.processout.processout_sdk

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class ProcessOut(val context: Context, val projectId: String) {

    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    /** Turns a card into a processor token (POST /cards); the answer comes on the main thread. */
    fun tokenize(card: Card, metadata: Map<String, String>?, callback: TokenCallback) {
        val body = JSONObject().put("number", card.number).put("exp_month", card.expMonth)
            .put("exp_year", card.expYear).put("cvc", card.cvc).put("name", card.name)
        metadata?.let { body.put("metadata", JSONObject(it)) }
        post("cards", body, { callback.onError(it) }) { callback.onSuccess(it.getJSONObject("card").getString("id")) }
    }

    /**
     * Authorizes the invoice with a card token (POST /invoices/{id}/authorize). The stand-in asks for
     * no 3-D Secure step, so the handler hears of the success or the error only.
     */
    fun makeCardPayment(invoiceId: String, token: String?, handler: ThreeDSHandler, with: Context) {
        post("invoices/$invoiceId/authorize", JSONObject().put("source", token), { handler.onError(it) }) {
            handler.onSuccess(invoiceId)
        }
    }

    /** The page where an alternative payment method takes the payment of the invoice. */
    fun makeAPMPayment(gateway: GatewayConfiguration, invoiceId: String, with: Context): Uri =
        Uri.parse("$CHECKOUT_URL/$projectId/$invoiceId/redirect/${gateway.id}")

    private fun post(path: String, body: JSONObject, onError: (Exception) -> Unit, onSuccess: (JSONObject) -> Unit) {
        val request = Request.Builder().url("$API_URL/$path")
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onError(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                val json = response.use { runCatching { JSONObject(it.body?.string().orEmpty()) }.getOrNull() }
                main.post {
                    if (json != null && json.optBoolean("success")) onSuccess(json)
                    else onError(ProcessOutExceptions.ProcessOutCardException(json?.optString("message").orEmpty(), json?.optString("error_type").orEmpty()))
                }
            }
        })
    }

    /** Where a card token, or the reason there is none, is handed. */
    interface TokenCallback {
        fun onError(error: Exception)
        fun onSuccess(token: String)
    }

    /** Where the bank's app sends the user back after a 3-D Secure challenge. */
    var threeDSRequestorAppURL: String? = null
        private set

    fun setThreeDSRequestorAppURL(url: String?) {
        threeDSRequestorAppURL = url
    }

    companion object {
        private const val API_URL = "https://api.processout.com"
        private const val CHECKOUT_URL = "https://checkout.processout.com"

        /**
         * Reads the return URL of an alternative payment method (processout://…?invoice_id=…&token=…):
         * its token, or the error it reports.
         */
        @JvmStatic
        fun handleAPMURLCallback(uri: Uri): APMTokenReturn {
            val error = uri.getQueryParameter("error_code")
            val token = uri.getQueryParameter("token")
            return when {
                error != null -> APMTokenReturn("", Exception("Alternative payment method failed: $error"))
                token.isNullOrEmpty() -> APMTokenReturn("", Exception("No token in $uri"))
                else -> APMTokenReturn(token, null)
            }
        }
    }
}

/** The token an alternative payment method returned, or why there is none. */
class APMTokenReturn(val token: String, val error: Exception?)
