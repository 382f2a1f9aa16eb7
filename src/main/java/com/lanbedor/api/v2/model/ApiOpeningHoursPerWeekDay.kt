package com.lanbedor.api.v2.model

import androidx.annotation.Keep

/** Opening hour ranges keyed by lowercase week day name (see the constants below). */
@Keep
class ApiOpeningHoursPerWeekDay : HashMap<String, List<ApiOpeningHoursRange>>() {
    /**
     * Subclassing HashMap lets Gson fill this from a JSON object; lookups must use these lowercase
     * constants exactly.
     */
    companion object {
        const val MONDAY = "monday"
        const val TUESDAY = "tuesday"
        const val WEDNESDAY = "wednesday"
        const val THURSDAY = "thursday"
        const val FRIDAY = "friday"
        const val SATURDAY = "saturday"
        const val SUNDAY = "sunday"
    }
}
