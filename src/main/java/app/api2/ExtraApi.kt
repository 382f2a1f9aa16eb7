package app.api2

import app.serialization.ApiSettings
import app.serialization.SettingRequest
import app.serialization.UpdateCurrencyRequest

/**
 * Settings calls of the Ktor back-end source: the session's settings for a language and country,
 * and the same settings after a currency change.
 */
interface ExtraApi {

    suspend fun fetchItems(request: SettingRequest): ApiSettings

    suspend fun fetchInfo(request: UpdateCurrencyRequest): ApiSettings
}
