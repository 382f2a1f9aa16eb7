/*
 * Sends authenticated GET requests to the processor's API and answers each through a
 * ProcessOutCallback on the main thread. configure must run first, and instance and
 * getLegacyInstance throw until it has. fetch builds the URL and a parser, and get runs the call
 * on OkHttp's threads, turning the JSON answer into a result or a failure code.
 */
package com.processout.sdk.api

import android.os.Handler
import android.os.Looper
import com.processout.processout_sdk.ProcessOut
import com.processout.sdk.api.model.request.POAllGatewayConfigurationsRequest
import com.processout.sdk.api.model.response.POAllGatewayConfigurations
import com.processout.sdk.api.model.response.POGatewayConfiguration
import com.processout.sdk.core.POFailure
import com.processout.sdk.core.ProcessOutCallback
import com.processout.sdk.core.annotation.ProcessOutInternalApi
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The SDK's entry point, set up once by [configure] with the project's credentials. Calls go to the
 * processor's API and answer on the main thread.
 */
class ProcessOutApi private constructor(val configuration: ProcessOutApiConfiguration) {

    private val client = OkHttpClient()
    /**
     * OkHttp calls back on its own threads, so every outcome is posted here for the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val gatewayConfigurations = GatewayConfigurations()

    inner class GatewayConfigurations {
        /** Lists the project's gateway configurations that match the request's filter. */
        fun fetch(request: POAllGatewayConfigurationsRequest, callback: ProcessOutCallback<POAllGatewayConfigurations>) {
            // With filter ALTERNATIVE_PAYMENT_METHODS and withDisabled false, the query is
            // ?filter=alternative-payment-methods&with_disabled=false; a null filter drops that
            // parameter.
            val url = "$API_BASE_URL/gateway-configurations".toHttpUrl().newBuilder()
                .apply { request.filter?.let { addQueryParameter("filter", it.value) } }
                .addQueryParameter("with_disabled", request.withDisabled.toString())
                .build()
            get(url.toString(), callback) { json ->
                val list = json.getJSONArray("gateway_configurations")
                // A missing gateway_configurations array or an entry without an id throws
                // JSONException here, and get reports that as Internal.
                POAllGatewayConfigurations(List(list.length()) { POGatewayConfiguration.from(list.getJSONObject(it)) })
            }
        }
    }

    @OptIn(ProcessOutInternalApi::class)
    private fun <T> get(url: String, callback: ProcessOutCallback<T>, parse: (JSONObject) -> T) {
        // Every request carries HTTP Basic credentials made from the project id and private key.
        val request = Request.Builder().url(url)
            .header("Authorization", Credentials.basic(configuration.projectId, configuration.privateKey))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                fail(callback, e.message ?: "Network error.", POFailure.Code.Network, e)
            }

            override fun onResponse(call: Call, response: Response) {
                val json = try {
                    // Reads the body and closes the response; a missing or empty body becomes an
                    // empty string, which JSONObject rejects.
                    response.use { JSONObject(it.body?.string().orEmpty()) }
                } catch (e: JSONException) {
                    // An unreadable body on a 2xx status is Internal; otherwise the status
                    // decides, so an HTML 404 page gives NotFound.
                    val code = if (response.isSuccessful) POFailure.Code.Internal else codeOf(response.code)
                    return fail(callback, "Unreadable answer.", code, e)
                } catch (e: IOException) {
                    return fail(callback, e.message ?: "Network error.", POFailure.Code.Network, e)
                }
                // A readable body still fails on a non-2xx status or on a false or missing success
                // flag; a 200 with success false maps to Internal, and a 422 maps to Validation.
                if (!response.isSuccessful || !json.optBoolean("success")) {
                    return fail(callback, json.optString("message"), codeOf(response.code), null)
                }
                val result = try {
                    parse(json)
                } catch (e: JSONException) {
                    return fail(callback, "Unreadable answer.", POFailure.Code.Internal, e)
                }
                mainHandler.post { callback.onSuccess(result) }
            }
        })
    }

    /**
     * Failures carry no invalid fields, and the server's message may be empty when the answer has
     * none.
     */
    private fun fail(callback: ProcessOutCallback<*>, message: String, code: POFailure.Code, e: Exception?) {
        mainHandler.post { callback.onFailure(message, code, null, e) }
    }

    companion object {
        /** The processor's public API host. */
        const val API_BASE_URL = "https://api.processout.com"

        /**
         * Volatile, so a configure on one thread is seen by reads on any other.
         */
        @Volatile
        private var configured: ProcessOutApi? = null

        @Volatile
        private var legacy: ProcessOut? = null

        @JvmStatic
        val instance: ProcessOutApi
            get() = configured ?: throw IllegalStateException("ProcessOutApi.configure() was not called.")

        /** Sets the SDK up for a project; the legacy client (cards, 3-D Secure) shares its project. */
        @JvmStatic
        fun configure(configuration: ProcessOutApiConfiguration) {
            // A later call replaces both instances, so the last configuration wins.
            configured = ProcessOutApi(configuration)
            legacy = ProcessOut(configuration.application, configuration.projectId)
        }

        @JvmStatic
        fun getLegacyInstance(): ProcessOut =
            legacy ?: throw IllegalStateException("ProcessOutApi.configure() was not called.")

        /**
         * 401, 403 and 404 are matched before the 4xx range; any status outside 400..499, 2xx
         * included, is Internal.
         */
        internal fun codeOf(status: Int): POFailure.Code = when (status) {
            401, 403 -> POFailure.Code.Authentication
            404 -> POFailure.Code.NotFound
            in 400..499 -> POFailure.Code.Validation
            else -> POFailure.Code.Internal
        }
    }
}
