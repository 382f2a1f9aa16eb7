/*
 * Gson model of a postal address exchanged with the API, with each property bound to its
 * snake_case JSON key through SerializedName.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only first name, last name, zip code and city are declared non-null; every other part may be
 * absent. The email property is read from the JSON key mail rather than email, so renaming the key
 * in SerializedName breaks that mapping.
 */
@Keep
class ApiAddress(
    @SerializedName(value = "first_name")
    val firstName : String,
    @SerializedName(value = "last_name")
    val lastName : String,
    @SerializedName(value = "company")
    val company : String?,
    @SerializedName(value = "address1")
    val address1 : String?,
    @SerializedName(value = "address2")
    val address2 : String?,
    @SerializedName(value = "phone")
    val phone : String?,
    @SerializedName(value = "country_tag")
    val countryTag : String?,
    @SerializedName(value = "country_name")
    val countryName : String?,
    @SerializedName(value = "zipcode")
    val zipCode: String,
    @SerializedName(value = "city")
    val city: String,
    @SerializedName(value = "mail")
    val email: String?,
    @SerializedName(value = "state")
    val state: String?,
    @SerializedName(value = "vat_number")
    val vatNumber: String?,
    @SerializedName(value = "pickup_id")
    val pickupId: String?,
    @SerializedName(value = "pickup_carrier")
    val pickupCarrier: String?
)
