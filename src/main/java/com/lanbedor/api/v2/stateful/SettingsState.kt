/*
 * Holds language, country, country bounding box and currency settings; each default, including
 * currentLanguage() and currentCountryIso3(), is evaluated anew whenever that argument is omitted.
 */
package com.lanbedor.api.v2.stateful

import androidx.annotation.Keep
import app.api3.ApiGateway
import app.ui.compose4.currentCountryIso3
import app.ui.compose4.currentLanguage
import com.lanbedor.model.geometry.RectF

@Keep
class SettingsState(
    val lang: String = currentLanguage(),
    val country: String = currentCountryIso3(),
    val countryGeobox: RectF = ApiGateway.FRANCE_BOUNDS,
    val currency: String = "EUR"
)
