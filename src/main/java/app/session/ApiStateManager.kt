/*
 * Holds the current settings and session in memory, mirrors them into storage and passes parts of
 * them to analytics. Every session path ends in updateSession followed by store.saveSession, so
 * memory and storage change together. store and callback must be assigned before any of these
 * calls.
 */
package app.session

import analytics2.TrackerRegistry
import app.analytics.applyUserAnalytics
import api.models.ApiSession2
import app.api3.ApiGateway
import app.media.AppServices
import app.serialization.ApiSettings
import app.ui.compose4.buildSettingsState
import app.ui.compose4.currentCountryIso3
import app.ui.compose4.currentLanguage
import app.util.AppUtils
import app.validation2.CountryGeometry
import com.lanbedor.api.v2.model.ApiSession
import com.lanbedor.api.v2.model.ApiUser
import com.lanbedor.api.v2.orDefault
import com.lanbedor.api.v2.stateful.SessionState
import com.lanbedor.api.v2.stateful.SettingsState
import com.lanbedor.api.v2.toLocalUser
import java.util.Locale
import kotlinx.serialization.json.Json
import lifecycle.JsonUtils
import logging.Logger2
import app.di2.CurrencyHolder

object ApiStateManager {

    /* Dependencies */

    lateinit var store: AppServices

    lateinit var callback: AppUtils

    /* State */

    var settings: SettingsState? = null

    var session: SessionState? = null


    fun storeSettings(apiSettings: ApiSettings) {
        val supportedLanguages = ApiGateway.SUPPORTED_LANGUAGES
        val defaultLanguage = currentLanguage()
        val language = apiSettings.lang.orDefault(defaultLanguage)
        val defaultCountry = currentCountryIso3()
        // The resolved country, such as "FRA", is lowercased to "fra" for the geometry lookup, and
        // a country with no entry gets ApiGateway.FRANCE_BOUNDS.
        val country = apiSettings.countryCode3.orDefault(defaultCountry)
        // The bounds are looked up with the resolved country
        val geometry = CountryGeometry.geometries.getOrDefault(
            country.lowercase(Locale.ROOT), ApiGateway.FRANCE_BOUNDS
        )
        val currency = apiSettings.currencyCode3.orDefault("EUR")

        val state = SettingsState(
            language,
            country,
            geometry,
            currency,
        )

        // The in-memory state and the tracker currency change first, and the JSON preference write
        // follows.
        updateSettings(state)

        val editor = store.getPrefs().edit()

        editor.putString("api.v2.settings", JsonUtils.toJson(state))
        editor.apply()
    }

    /**
     * Reading the unassigned lateinit callback throws, stopping the call before the tracker
     * currency is written, and the cast throws if the registry's holder is not a CurrencyHolder.
     */
    fun updateSettings(settings: SettingsState) {
        this.settings = settings
        callback // must be set before any state change
        // Only the currency is forwarded to the trackers
        (TrackerRegistry.config.currencyHolder as CurrencyHolder).currency = settings.currency
    }

    /**
     * A SessionState is built only when the user and all three tokens are present; a missing one
     * is logged and yields null, which clears the session in memory and storage and is returned.
     */
    fun storeSession(apiSession: ApiSession): SessionState? {
        val session = try {
            val user = requireNotNull(apiSession.user?.toLocalUser()) { "user is mandatory " }
            val fotomToken = requireNotNull(apiSession.fotomToken?.value) { "fotom token is mandatory" }
            val lanbedorToken = requireNotNull(apiSession.lanbedorToken?.value) { "lanbedor token is mandatory" }
            val fotomGalleryToken =
                requireNotNull(apiSession.fotomGalleryToken?.value) { "fotom gallery token is mandatory" }
            SessionState(
                user = user,
                fotomToken = fotomToken,
                lanbedorToken = lanbedorToken,
                fotomGalleryToken = fotomGalleryToken
            )
        } catch (e: Exception) {
            Logger2.error(
                "com.lanbedor.api.v2.Converters.kt",
                "toLocalSession() - Required fields were missing",
                e
            )
            null
        }
        updateSession(session)
        store.saveSession(session)
        return session
    }

    /** A session from a Ktor answer: the wire shape of [ApiSession], stored the same way. */
    fun saveSession(apiSession: ApiSession2) {
        // The Ktor model is encoded to JSON and parsed as ApiSession, so both shapes pass the same
        // checks in storeSession; the !! throws if parsing yields null.
        val wire = Json.encodeToString(ApiSession2.serializer(), apiSession)
        storeSession(JsonUtils.fromJson(ApiSession::class.java, wire)!!)
    }

    /** The stored settings' values for the query of the public calls; the device's without settings. */
    fun getCountryCode3(): String = (settings ?: buildSettingsState()).country

    /**
     * As with the country, each call without stored settings builds a fresh state that is not
     * kept.
     */
    fun getCurrencyCode3(): String = (settings ?: buildSettingsState()).currency

    fun getLang(): String = (settings ?: buildSettingsState()).lang

    /**
     * The current session's three tokens are kept and only the user is replaced; with no current
     * session or a null converted user, the session is cleared instead.
     */
    fun updateUser(apiUser: ApiUser) {
        val user = apiUser.toLocalUser()
        val session = try {
            val oldSession = requireNotNull(this.session) { "A session is mandatory to update the user" }
            SessionState(
                user = requireNotNull(user) { "User field is mandatory" },
                fotomToken = oldSession.fotomToken,
                lanbedorToken = oldSession.lanbedorToken,
                fotomGalleryToken = oldSession.fotomGalleryToken
            )
        } catch (e: Exception) {
            Logger2.error("ApiStateManager", "createNewSession() - Required fields were missing", e)
            null
        }
        updateSession(session)
        store.saveSession(session)
    }

    /** Logout: the session is dropped here and in the saved preferences. */
    fun clearSession() {
        updateSession(null)
        store.saveSession(null)
    }

    /**
     * User analytics run only for a session that has a user; a null session sends nothing to
     * analytics.
     */
    fun updateSession(session: SessionState?) {
        this.session = session
        callback // must be set before any state change
        val user = session?.user
        if (user != null) {
            applyUserAnalytics(user)
        }
    }
}
