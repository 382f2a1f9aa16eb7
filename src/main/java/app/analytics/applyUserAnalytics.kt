package app.analytics

import analytics2.TrackerRegistry
import app.di2.CurrencyHolder
import com.lanbedor.api.v2.stateful.UserState
import java.util.Calendar
import user.Gender

/**
 * Hands the signed-in user to the trackers: a new holder with the user's identity and profile,
 * keeping the currency that the settings gave.
 */
fun applyUserAnalytics(user: UserState) {
    val holder = CurrencyHolder()
    (TrackerRegistry.config.currencyHolder as? CurrencyHolder)?.let { holder.currency = it.currency }
    holder.id = user.id
    holder.isLoggedIn = user.isLogged
    holder.optInNewsletter = user.newsletterOptIn
    holder.hasChild = user.hasChildren == true
    holder.gender = when (user.gender) {
        "male" -> Gender.Male
        "female" -> Gender.Female
        else -> Gender.Undefined
    }
    holder.birthYear = user.birthDate?.let { Calendar.getInstance().apply { time = it }.get(Calendar.YEAR) }
    TrackerRegistry.setCurrencyHolder(holder)
}
