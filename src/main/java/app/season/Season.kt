package app.season

import java.time.YearMonth

/** The season a calendar starts in; its ordinal picks the season's icon. */
enum class Season {
    WINTER,
    SPRING,
    SUMMER,
    FALL;

    companion object {
        /** December to February is winter, March to May spring, June to August summer, the rest fall. */
        fun fromMonth(month: YearMonth): Season = when (month.monthValue) {
            12, 1, 2 -> WINTER
            in 3..5 -> SPRING
            in 6..8 -> SUMMER
            else -> FALL
        }
    }
}
