/*
 * Turns the consent SDK's per-service decisions into app behaviour and builds the banner's look.
 * applyConsents is the hub: the banner lambdas hand it the service consents, and it collects the
 * non-essential ones into a payload for the callback. For each known template id it also adds or
 * removes an analytics tracker, stores a boolean in private preferences or sets Firebase consent
 * types. sendUsercentricConsent is the callback that posts the payload on the main-dispatcher
 * scope, and createBannerSettings styles both banner layers from theme attributes.
 */
package app.consent

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import analytics2.TrackerRegistry
import app.analytics3.AmplitudeTracker
import app.analytics3.FacebookTracker
import app.analytics3.FirebaseBranchTracker
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsent
import com.lanbedor.apis.lanbedor.reqs.UsercentricsConsents
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.logging.Logger2
import app.tracking.amplitude.TrackerModule
import app.ui.util2.resolveColor
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.valnoro.polabox.R
import com.usercentrics.sdk.BannerFont
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.GeneralStyleSettings
import com.usercentrics.sdk.LegalLinksSettings
import com.usercentrics.sdk.ToggleStyleSettings
import com.usercentrics.sdk.UsercentricsImage
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsServiceConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList

object UsercentricsHelper {
    /**
     * Not tied to any activity, and its Job is never cancelled here, so launched syncs keep
     * running after the banner's activity is gone. Work starts on the main dispatcher.
     */
    val scope = CoroutineScope(
        Job().plus(
            Dispatchers.Main
        ))

    /**
     * Makes two passes over the same list: the first builds the payload, the second applies a side
     * effect for each service. The payload keeps only non-essential services, in input order, each
     * as its template id and status. An empty list gives an empty payload, and the callback still
     * runs.
     */
    fun applyConsents(
        application: Application,
        serviceConsents: List<UsercentricsServiceConsent>,
        callback: ((UsercentricsConsents) -> Unit)?
    ) {
        val allConsents = serviceConsents

        val isNotEssentialList = ArrayList<UsercentricsServiceConsent>()
        val iterator = allConsents.iterator()

        while (iterator.hasNext()) {
            val next = iterator.next()

            // Essential services are left out of the payload but are still handled in the second
            // pass.
            if (next.isEssential) {
                continue
            }

            isNotEssentialList.add(next)
        }

        val consentGivenList = ArrayList<UsercentricsConsent>(
            isNotEssentialList.size
        )

        for (consentGiven in isNotEssentialList) {
            consentGivenList.add(
                UsercentricsConsent(consentGiven.templateId, consentGiven.status)
            )
        }

        // For example, three services of which one is essential give a payload of two consents.
        val consents = UsercentricsConsents(consentGivenList)
        val templateConsents = allConsents

        val iterator2 = templateConsents.iterator()

        while (iterator2.hasNext()) {
            val usercentricsServiceConsent = iterator2.next()
            val templateId = usercentricsServiceConsent.templateId
            // The tracker under "amplitude" is added when consent is granted and the key is
            // absent. It is removed and released when consent is denied and the key is present.
            // The key check keeps a repeated call from creating a second tracker or releasing one
            // twice.
            if (templateId == "Sk9kb5VoOi-7") {
                val consent = usercentricsServiceConsent.status
                val trackers = TrackerRegistry.listeners
                val trackerAmplitude = trackers.containsKey("amplitude")
                if (consent && !trackerAmplitude) {
                    trackers["amplitude"] = AmplitudeTracker(application)
                } else if (!consent && trackerAmplitude) {
                    val module = trackers.remove("amplitude") as TrackerModule?
                    module?.release()
                }
            } else if (templateId == "ocv9HNX_g") {
                val consent = usercentricsServiceConsent.status
                // A new tracker is built and handed to setListener on every call, whatever the
                // status.
                TrackerRegistry.setListener(consent, FacebookTracker(application))
            } else if (templateId == "kP92Eu27g") {
                val consent = usercentricsServiceConsent.status
                TrackerRegistry.setListener(consent, FirebaseBranchTracker(application, 0))
            } else if (templateId == "6HgPXo1si") {
                // The boolean goes to the file from getPreferences. apply writes to disk in the
                // background, but a read right after it already sees the new value.
                val editor = getPreferences(application).edit().apply {
                    putBoolean("isHelloMyBotEnabled", usercentricsServiceConsent.status)
                }

                editor.apply()
            } else {
                if (templateId == "S1_9Vsuj-Q") {
                    val analyticsType = FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE
                    val status2 = usercentricsServiceConsent.status
                    // true maps to GRANTED and false to DENIED, and this one value is shared by
                    // all three ad types.
                    val status3 = if (status2) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
                    // Analytics storage is always granted; only the ad-related types follow the consent.
                    val consentStorageMap = mapOf(
                        Pair(
                            analyticsType,
                            FirebaseAnalytics.ConsentStatus.GRANTED
                        ),
                        Pair(
                            FirebaseAnalytics.ConsentType.AD_STORAGE,
                            status3
                        ),
                        Pair(
                            FirebaseAnalytics.ConsentType.AD_USER_DATA,
                            status3
                        ),
                        Pair(
                            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION,
                            status3
                        )
                    )
                    Firebase.analytics.setConsent(consentStorageMap)

                } else {
                    // Any other template id, essential ones included, only logs a warning. It
                    // stops neither the loop nor the callback.
                    Logger2.warning(
                        "UsercentricsHelper",
                        "Unknown templateId for " + usercentricsServiceConsent.templateId,
                        null
                    )
                }
            }
        }
        // Runs only after every service has been handled. With a null callback the payload is
        // built and then dropped.
        callback?.invoke(consents)
    }


    /**
     * Sends the applied consents to the back end on [scope]; a failure is only reported.
     */
    fun sendUsercentricConsent(consents: UsercentricsConsents) {
        scope.launch { ConsentSyncSafeCoroutine.sync(consents) }
    }

    /**
     * The SDK is ready: asks for consent when it must be collected, else applies the stored
     * consents; the consents end in [callback].
     */
    fun onReady(activity: Activity, status: UsercentricsReadyStatus, callback: ((UsercentricsConsents) -> Unit)?) =
        ConsentResponseLambda(activity, callback, 1).invoke(status)

    fun createBannerSettings(activity: Activity): BannerSettings {
        // Each font falls back when loading throws or returns null: regular becomes
        // Typeface.DEFAULT and bold becomes Typeface.DEFAULT_BOLD. Both are therefore non-null by
        // the time of the !! asserts below.
        var regularFont: Typeface? = null
        try {
            regularFont = ResourcesCompat.getFont(activity, R.font.ttf_poppins_regular)
        } catch (e: Exception) {
            // Falls back to the default typeface below.
        }
        if (regularFont == null) {
            regularFont = Typeface.DEFAULT
        }
        var boldFont: Typeface? = null
        try {
            boldFont = ResourcesCompat.getFont(activity, R.font.ttf_poppins_bold)
        } catch (e: Exception) {
            // Falls back to the default bold typeface below.
        }
        if (boldFont == null) {
            boldFont = Typeface.DEFAULT_BOLD
        }
        val font = BannerFont(regularFont!!, boldFont!!, 14f)
        // Colours are resolved against the activity's theme, so activities with different themes
        // get different banner colours.
        val toggleStyle = ToggleStyleSettings(
            activity.resolveColor(R.attr.background_bold_primaryConstant),
            activity.resolveColor(R.attr.background_disabled_default),
            activity.resolveColor(R.attr.content_onKind_shy),
            activity.resolveColor(R.attr.background_kind_default),
            activity.resolveColor(R.attr.background_kind_default),
            activity.resolveColor(R.attr.background_kind_default),
        )
        val logo = ContextCompat.getDrawable(activity, R.drawable.ic_lanbedor_logo)
        // A missing drawable gives a null logo instead of an error.
        val logoImage = logo?.let { UsercentricsImage.ImageDrawable(it) }
        val generalStyleSettings = GeneralStyleSettings(
            activity.resolveColor(R.attr.content_onKind_default),
            activity.resolveColor(R.attr.background_kind_default),
            activity.resolveColor(R.attr.background_kind_default),
            activity.resolveColor(R.attr.background_bold_primaryConstant),
            activity.resolveColor(R.attr.background_bold_primaryConstant),
            null,
            toggleStyle,
            font,
            logoImage,
            LegalLinksSettings.BOTH
        )
        return BannerSettings(generalStyleSettings)
    }

    /**
     * Each call opens the same private file by name. The platform caches the instance, so repeated
     * calls return the same object.
     */
    fun getPreferences(context: Context): SharedPreferences {
        val sharedPreferences = context.getSharedPreferences(
            "com.valnoro.polabox.usercentric.USERCENTRIC_PREFS",
            Context.MODE_PRIVATE
        )
        return sharedPreferences
    }
}
