/*
 * Address payload for Gson, with several snake_case JSON keys mapped to camelCase properties
 * through SerializedName.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.google.gson.annotations.SerializedName

/**
 * Only firstName, lastName, zipCode and city are declared non-null; every other field may be null.
 */
data class CZAddress(
        @SerializedName("first_name")
        val firstName: String,
        @SerializedName("last_name")
        val lastName: String,
        val address1: String?,
        @SerializedName("zipcode")
        val zipCode: String,
        val city: String,
        @SerializedName("country_tag")
        val countryTag: String?,
        val company: String?,
        val address2: String?,
        val phone: String?,
        val state: String?,
        @SerializedName("vat_number")
        val vatNumber: String?,
        val tag: String?,
        @SerializedName("mondial_relay_num")
        val mondialRelayNum: String?
)
