/*
 * Opens the second layer of the consent banner and applies what the user picks there. An instance
 * with any variant other than 0 takes the SDK's ready status, builds the styled banner and gives
 * it a variant-0 instance as the response handler. That instance applies the chosen consents and
 * passes them to UsercentricsHelper.sendUsercentricConsent, which posts them to the back end.
 */
package app.consent

import android.app.Activity
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsReadyStatus

class ConsentBannerLambda(
    private val activity: Activity,
    private val variant: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val response = p1 as UsercentricsConsentUserResponse?

                val applicationContext = activity.application

                val sendConsent: (UsercentricsConsents) -> Unit = UsercentricsHelper::sendUsercentricConsent
                // A null response applies nothing and sends nothing.
                if (response != null) {
                    UsercentricsHelper.applyConsents(
                        applicationContext,
                        response.consents,
                        sendConsent
                    )
                }
            }
            else -> {
                p1 as UsercentricsReadyStatus
                val settings = UsercentricsHelper.createBannerSettings(activity)
                UsercentricsBanner(activity, settings)
                    .showSecondLayer(ConsentBannerLambda(activity, 0))
            }
        }
    }
}
