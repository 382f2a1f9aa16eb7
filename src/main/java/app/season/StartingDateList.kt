/*
 * UI state for the starting-date picker; the defaults describe a loading screen with no choices.
 */
package app.season

import java.time.YearMonth

data class StartingDateList(
    val loading: Boolean = true,
    val manualDates: List<YearMonth> = emptyList(),
    val currentChoice: YearMonth? = null,
    val quickChoice1: YearMonth? = null,
    val quickChoice2: YearMonth? = null,
    val currentSeason: Season? = null
)
