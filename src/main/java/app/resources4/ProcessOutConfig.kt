package app.resources4

import com.processout.processout_sdk.ProcessOut
import com.processout.sdk.api.ProcessOutApi

/** The payment SDK set-up App.onCreate applies; processOut is its legacy client (cards, 3DS). */
class ProcessOutConfig {
    val processOut: ProcessOut get() = ProcessOutApi.getLegacyInstance()
}
