/*
 * Checks that the payment SDK, configured against the local server, fetches the gateway
 * configurations filtered to alternative payment methods and returns them through its callback.
 * configure starts the server and sets the project id before ProcessOutApi.instance is used. The
 * answer is posted to the main looper, so await alternates sleeping and idling that looper until
 * the callback has stored something. onFailure stores its code in the same variable, so a failed
 * fetch ends in a cast error at the await call instead of a timeout.
 */
package com.processout.sdk.api

import android.app.Application
import android.os.Looper
import com.processout.sdk.api.model.request.POAllGatewayConfigurationsRequest
import com.processout.sdk.api.model.response.POAllGatewayConfigurations
import com.processout.sdk.core.POFailure
import com.processout.sdk.core.ProcessOutCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The payment SDK, set up as App does, reaches the processor (the stand-in) through its own URL. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProcessOutApiTest {

    private fun configure() {
        stubs.server.StubServer.start()
        ProcessOutApi.configure(ProcessOutApiConfiguration(RuntimeEnvironment.getApplication(), "proj_test"))
    }

    /** Runs the main looper until the answer posted there has come. */
    private fun <T> await(result: () -> T?): T {
        // Gives up after 10 s and throws "no answer" rather than blocking the test.
        val end = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // Without idling, anything the SDK posts to Robolectric's main looper would never run.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result() ?: throw AssertionError("no answer")
    }

    @Test
    fun alternativePaymentMethodsAreListedFromTheProcessor() {
        configure()
        // Typed Any? so that one slot holds either the result or the failure code.
        var answer: Any? = null
        ProcessOutApi.instance.gatewayConfigurations.fetch(
            POAllGatewayConfigurationsRequest(POAllGatewayConfigurationsRequest.Filter.ALTERNATIVE_PAYMENT_METHODS, false),
            object : ProcessOutCallback<POAllGatewayConfigurations> {
                override fun onSuccess(result: POAllGatewayConfigurations) {
                    answer = result
                }

                override fun onFailure(message: String, code: POFailure.Code, invalidFields: List<POFailure.InvalidField>?, throwable: Exception?) {
                    answer = code
                }
            },
        )
        val configurations = (await { answer } as POAllGatewayConfigurations).gatewayConfigurations
        // A list comparison also checks the order in which the configurations came back.
        assertEquals(listOf("gway_conf_wallet", "gway_conf_bank"), configurations.map { it.id })
        // A configuration without a gateway fails here with a NullPointerException.
        assertTrue(configurations.all { "alternative-payment-method" in it.gateway!!.tags })
    }
}
