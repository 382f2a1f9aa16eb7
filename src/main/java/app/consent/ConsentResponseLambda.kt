/*
 * Runs the first layer of the consent flow and passes the resulting consents to the caller's
 * callback. Started with a ready status, as onReady does, it shows the first banner layer only
 * when the SDK says consent must be collected. Otherwise it applies the stored consents at once.
 * The banner's answer comes back to a variant-0 instance that carries the same callback.
 */
package app.consent

import android.app.Activity
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsUserInteraction

class ConsentResponseLambda(
    private val activity: Activity,
    private val callback: ((UsercentricsConsents) -> Unit)?,
    private val variant: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val response = p1 as UsercentricsConsentUserResponse?
                if (response?.userInteraction == UsercentricsUserInteraction.NO_INTERACTION) {
                    // If the banner closes with no interaction, the activity ends, nothing is
                    // applied and the callback is not called.
                    activity.finish()
                } else {
                    val application = activity.application
                    // A null response does not equal NO_INTERACTION, so it reaches this branch and
                    // is skipped.
                    if (response != null) {
                        UsercentricsHelper.applyConsents(
                            application,
                            response.consents,
                            callback
                        )
                    }
                }
            }
            else -> {
                val status = p1 as UsercentricsReadyStatus
                if (status.shouldCollectConsent) {
                    val settings = UsercentricsHelper.createBannerSettings(activity)
                    UsercentricsBanner(activity, settings)
                            .showFirstLayer(ConsentResponseLambda(activity, callback, 0))
                } else {
                    UsercentricsHelper.applyConsents(
                        activity.application,
                        status.consents,
                        callback
                    )
                }
            }
        }
    }
}
