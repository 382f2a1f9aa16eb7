/*
 * Gson model of the user's profile as the server returns it: contact and personal details, a
 * newsletter flag read from opt_in, and wallet and referral balances as OldApiAmount. Every field
 * is nullable, so keys missing from the JSON leave their fields null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UserDetails(
    @SerializedName("email")
    val email: String?,
    @SerializedName("firstname")
    val firstName: String?,
    @SerializedName("lastname")
    val lastName: String?,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("has_children")
    val hasChildren: Boolean?,
    @SerializedName("photo_count")
    val photoCount: Int?,
    @SerializedName("birth")
    val birth: String?,
    @SerializedName("sponsor_promo_code")
    val sponsorPromoCode: String?,
    @SerializedName("opt_in")
    val newsletterOptIn: Boolean?,
    @SerializedName("wallet")
    val wallet: OldApiAmount?,
    @SerializedName("referral_amount")
    val referralAmount: OldApiAmount?
)
