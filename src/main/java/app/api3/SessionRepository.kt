package app.api3

import app.serialization.ApiSettings
import app.session.ApiStateManager
import app.serialization.SettingRequest
import app.ui.compose4.currentCountryIso3
import app.ui.compose4.currentLanguage
import api.models.ApiDeveloperWarning
import logging.Logger2
import errors.ErrorHandler

/**
 * Entry point for API access. Lazily creates the [ApiGateway] (via
 * [ApiServiceProvider]) and registers an API session by fetching the
 * settings for the current locale.
 */
object SessionRepository {

    /**
     * The gateway is built from serviceFactory when this value is first read, not when the object
     * is initialised.
     */
    @get:JvmName("apiService")
    val apiService: ApiGateway by lazy(LazyThreadSafetyMode.NONE) { ApiServiceProvider.serviceFactory() as ApiGateway }

    /**
     * Passed into the kind-5 callbacks when the gateway is built.
     */
    val tokenStore: () -> Any? = ApiServiceProvider.tokenProvider

    /** The back end's notice that a call is deprecated, logged as ApiHelpers does for Retrofit calls. */
    fun handleApiWarning(warning: ApiDeveloperWarning) {
        Logger2.warn(
            "SessionRepository",
            "Deprecated API request\n ${warning.deprecatedVersion}\n Deprecated at ${warning.depreciatedAt}\n Drop at ${warning.dropAt}",
        )
    }

    /** The one instance, as its callers written in Java's form ask for it. */
    fun getInstance(): SessionRepository = this

    fun getApiService(): ApiGateway {
        return apiService
    }

    /**
     * Registers an API session by fetching the items settings for the
     * current language and country. Returns the settings on success and
     * reports (and returns `null`) on failure.
     */
    suspend fun registerSession(): ApiSettings? {
        // Language and country are read on each call, so a later locale change needs another
        // registration.
        val language = currentLanguage()
        val country = currentCountryIso3()
        val query = SettingRequest(language, country)
        return try {
            val settings = getApiService().extraApi.fetchItems(query)
            // Settings are stored only after a successful fetch.
            ApiStateManager.storeSettings(settings)
            settings
        } catch (error: Exception) {
            ErrorHandler.handleError(error)
            null
        }
    }
}
