/*
 * Describes a pickup point returned by the API, with address, distance, carrier and logo data
 * parsed by Gson from snake_case keys. Every field is nullable, so a key missing from the JSON
 * leaves null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * openingHours is a map from lowercase week day names to hour ranges, and distance stays a String
 * exactly as sent.
 */
@Keep
class ApiPickupLocation(
    @SerializedName("pickup_id")
    val pickupId: String?,
    @SerializedName("pickup_carrier")
    val pickupCarrier: String?,
    @SerializedName("company")
    val company: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("street_complement")
    val streetComplement: String?,
    @SerializedName("opening_hours")
    val openingHours: ApiOpeningHoursPerWeekDay?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("postcode")
    val postcode: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("country_name")
    val countryName: String?,
    @SerializedName("country_tag")
    val countryTag: String?,
    @SerializedName("img_dark_logo_url")
    val imgDarkLogoUrl: String?,
    @SerializedName("img_light_logo_url")
    val imgLightLogoUrl: String?)
