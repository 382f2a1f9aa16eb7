package com.lanbedor.api.v2

import com.lanbedor.api.v2.model.ApiUser
import com.lanbedor.api.v2.model.OldApiAmount
import com.lanbedor.api.v2.stateful.UserState
import com.lanbedor.model.Amount
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A missing or blank value from the API gives [default]. */
fun String?.orDefault(default: String): String = if (isNullOrBlank()) default else this

/**
 * The stored form of an API user. The id is the one required field: without it there is no user
 * (null). A user that is not a guest is logged in; the birth date is read as yyyy-MM-dd.
 */
fun ApiUser.toLocalUser(): UserState? {
    val userId = id ?: return null
    return UserState(
        isLogged = guest != true,
        id = userId,
        email = details?.email,
        firstName = details?.firstName,
        lastName = details?.lastName,
        gender = details?.gender,
        hasChildren = details?.hasChildren,
        photoCount = details?.photoCount ?: 0,
        birthDate = details?.birth?.toBirthDate(),
        sponsorPromoCode = details?.sponsorPromoCode,
        newsletterOptIn = details?.newsletterOptIn ?: false,
        wallet = details?.wallet?.toAmount(),
        referralAmount = details?.referralAmount?.toAmount(),
    )
}

private fun String.toBirthDate(): Date? = try {
    SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(this)
} catch (e: ParseException) {
    null
}

/** An amount without a currency can't be shown, so it is dropped. */
private fun OldApiAmount.toAmount(): Amount? = currencyCode3?.let { Amount(cents, it) }
