/*
 * Parses an optional "year-month" string, where null input yields null.
 */
package app.custo3

import java.time.YearMonth

object YearMonthParser {
    fun parseYearMonth(startingDate: String?): YearMonth? {
        if (startingDate == null) return null

        val regex = Regex("^(\\d{4})-(\\d{2})$")
        val matchResult = requireNotNull(regex.find(startingDate)) {
            "Incorrect starting date $startingDate expected YYYY-DD"
        }
        val year = matchResult.groups[1]!!.value.toInt()
        val month = matchResult.groups[2]!!.value.toInt()
        // YearMonth.of throws DateTimeException for months outside 1 to 12, such as "2024-13".
        return YearMonth.of(year, month)
    }
}
