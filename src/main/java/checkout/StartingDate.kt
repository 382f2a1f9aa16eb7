package checkout

import java.time.YearMonth

/** The text form of a calendar's starting month, as the scheduler reads it back ("2025-09"). */
object StartingDate {
    fun format(month: YearMonth): String = month.toString()
}
