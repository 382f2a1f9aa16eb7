/*
 * Settings body: a language under lang and a country code under country_code3.
 */
package com.lanbedor.api.v2.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SettingRequest(
    @SerializedName("lang")
    private val lang: String,
    @SerializedName("country_code3")
    private val country: String)
