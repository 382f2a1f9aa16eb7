package androidx.appcompat.widget

import app.geo.country.Country
import com.lanbedor.api.v2.model.ApiCountry

/** The project's mappers under their short name (not an AppCompat class). */
class L1_2 {
    companion object {
        // checkout-payment
        /** A country of the API as the app's Country (three- and two-letter codes). */
        @JvmStatic
        fun m0(country: ApiCountry): Country = Country(country.name, country.tag, country.tagAlpha2)
    }
}
