/*
 * Holds one price string per currency and returns the one that matches the currency in the current
 * settings.
 */
package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import il.Logger
import w9.SettingsDefaults
import wf.SettingsStateHolder

@Keep
internal class ApiPrices(
    @SerializedName("eur")
    val eur: String?,
    @SerializedName("usd")
    val usd: String?,
    @SerializedName("gbp")
    val gbp: String?
) {
    /**
     * Takes the currency from SettingsStateHolder.state, or from SettingsDefaults.create() when
     * that is null; "USD" returns usd, or "" if usd is null.
     */
    fun gerPriceFromCurrency(): String {
        val currency = (SettingsStateHolder.state ?: SettingsDefaults.create()).currency

        return when ((SettingsStateHolder.state ?: SettingsDefaults.create()).currency) {
            "EUR" -> {
                eur ?: ""
            }
            "USD" -> {
                usd ?: ""
            }
            "GBP" -> {
                gbp ?: ""
            }
            else -> {
                // Any other currency is reported through Logger and also returns "", the same
                // result as a missing price.
                val log = "Unknown currency value value = ${currency}"
                Logger.report("Page.kt", log)
                ""
            }
        }
    }
}
