/*
 * Logs a failure to show the banner's second layer as an error, with the SDK error attached.
 */
package app.consent

import app.logging.Logger2
import com.usercentrics.sdk.errors.UsercentricsError

object SecondLayerErrorLambda : (UsercentricsError) -> Unit {
    override fun invoke(p1: UsercentricsError) {
        Logger2.error(
            "UsercentricsHelper",
            "An error occurred showing usercentrics second layer " + p1.message,
            p1
        )
    }
}
