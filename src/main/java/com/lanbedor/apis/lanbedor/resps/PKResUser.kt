/*
 * Holds a user profile that Gson reads from JSON keys named in SerializedName, with wallet and
 * referral_amount nested as PKResAmounts.
 */
package com.lanbedor.apis.lanbedor.resps

import com.google.gson.annotations.SerializedName

/**
 * Only birth, has_children, gender and preference are var, so only they can change after parsing.
 * Every parameter has a default, so absent keys leave the counts at 0, opt_in at true and the rest
 * null.
 */
data class PKResUser(
    @SerializedName("email") val email: String? = null,
    @SerializedName("firstname") val firstname: String? = null,
    @SerializedName("lastname") val lastname: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("sponsored_count") val sponsored_count: Int = 0,
    @SerializedName("sponsor_promo_code") val sponsor_promo_code: String? = null,
    @SerializedName("wallet") val wallet: PKResAmounts? = null,
    @SerializedName("user_id") val user_id: String? = null,
    @SerializedName("badge_title") val badge_title: String? = null,
    @SerializedName("photo_count") val photo_count: Int = 0,
    @SerializedName("paid_orders") val paid_orders: Int = 0,
    @SerializedName("referral_amount") val referral_amount: PKResAmounts? = null,
    @SerializedName("birth") var birth: String? = null,
    @SerializedName("has_children") var has_children: Boolean? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("preference") var preference: String? = null,
    @SerializedName("opt_in") val opt_in: Boolean? = true
)
