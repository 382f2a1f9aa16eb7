package app.di2

/**
 * What the trackers know of the user: the shop currency, set with the settings, and the signed-in
 * user's identity and profile, set when the session changes.
 */
class CurrencyHolder {
    var currency: String = "EUR"
    var id: String? = null
    var isLoggedIn: Boolean = false
    var optInNewsletter: Boolean = false
    var hasChild: Boolean = false
    var gender: user.Gender = user.Gender.Undefined
    var birthYear: Int? = null

    val userId: String? get() = id
    val isLogged: Boolean get() = isLoggedIn
}
