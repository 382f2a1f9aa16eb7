package com.lanbedor.api.v2.stateful

import androidx.annotation.Keep
import app.api3.ApiGateway
import locale.currentCountryIso3
import locale.currentLanguage
import com.lanbedor.model.geometry.RectF

/**
 * Lang and country defaults follow the device locale, but the geobox and currency defaults never
 * do.
 */
@Keep
class SettingsState(
    val lang: String = currentLanguage(),
    val country: String = currentCountryIso3(),
    val countryGeobox: RectF = ApiGateway.FRANCE_BOUNDS,
    val currency: String = "EUR"
)
