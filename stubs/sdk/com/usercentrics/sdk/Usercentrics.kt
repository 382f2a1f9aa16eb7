// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk:usercentrics is not served).
// Only what the app calls. The consents live in the app's preferences, one flag per service
// template id; a service is known once a consent for it was stored. With no known service there is
// nothing to ask, so no banner is needed.
package com.usercentrics.sdk

import android.content.Context
import android.content.SharedPreferences
import com.usercentrics.sdk.errors.UsercentricsError

object Usercentrics {
    private var preferences: SharedPreferences? = null
    internal var options: UsercentricsOptions? = null

    fun initialize(context: Context, options: UsercentricsOptions) {
        this.options = options
        preferences = context.applicationContext.getSharedPreferences("usercentrics_" + options.settingsId, Context.MODE_PRIVATE)
    }

    /** Answers with the stored consents, or fails when [initialize] has not run. */
    fun isReady(onSuccess: (UsercentricsReadyStatus) -> Unit, onFailure: (UsercentricsError) -> Unit) {
        val prefs = preferences ?: return onFailure(UsercentricsError("Usercentrics is not initialized", null))
        val consents = storedConsents(prefs)
        val decided = prefs.getBoolean(DECIDED, false)
        onSuccess(UsercentricsReadyStatus(consents.isNotEmpty() && !decided, consents))
    }

    /** Stores the user's decision on every known service and returns the new consents. */
    internal fun decide(accept: Boolean): List<UsercentricsServiceConsent> {
        val prefs = preferences ?: return emptyList()
        val consents = storedConsents(prefs).map {
            UsercentricsServiceConsent(it.templateId, it.isEssential || accept, it.isEssential)
        }
        store(consents)
        prefs.edit().putBoolean(DECIDED, true).apply()
        return consents
    }

    /** Records consents for services, so that they become known. */
    fun store(consents: List<UsercentricsServiceConsent>) {
        val editor = preferences?.edit() ?: return
        for (consent in consents) {
            editor.putString(SERVICE + consent.templateId, "${consent.status},${consent.isEssential}")
        }
        editor.apply()
    }

    private fun storedConsents(prefs: SharedPreferences): List<UsercentricsServiceConsent> =
        prefs.all.filterKeys { it.startsWith(SERVICE) }.map { (key, value) ->
            val (status, essential) = value.toString().split(",")
            UsercentricsServiceConsent(key.removePrefix(SERVICE), status.toBoolean(), essential.toBoolean())
        }

    private const val SERVICE = "service."
    private const val DECIDED = "decided"
}
