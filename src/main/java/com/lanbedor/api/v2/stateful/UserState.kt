/*
 * Immutable snapshot of a user: login flag, id, photo count and newsletter opt-in are required,
 * while profile fields, birth date, promo code and amounts are nullable.
 */
package com.lanbedor.api.v2.stateful

import androidx.annotation.Keep
import com.lanbedor.model.Amount
import java.util.Date

@Keep
data class UserState(
    val isLogged: Boolean,
    val id: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val hasChildren: Boolean?,
    val photoCount: Int,
    val birthDate: Date?,
    val sponsorPromoCode: String?,
    val newsletterOptIn: Boolean,
    val wallet: Amount?,
    val referralAmount: Amount?
)
