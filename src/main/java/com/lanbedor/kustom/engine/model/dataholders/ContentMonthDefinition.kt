/*
 * Builds a month label from the month's dictionary entry followed by the year-month formatted with
 * the suffix pattern.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep
import app.ui.lambdas.StringUtils
import java.time.YearMonth
import java.time.format.DateTimeFormatter

@Keep
data class ContentMonthDefinition(
    val monthSuffixFormat: String,
    val monthDictionary: List<ContentDateValue>
) : ContentDateDefinition() {

    fun getMonthDescription(yearMonth: YearMonth): String {
        // Month values run from 1 to 12, so March reads index 2. The dictionary needs twelve
        // entries in calendar order, or the lookup throws.
        val monthIndex = yearMonth.monthValue - 1
        // The pattern is lowercased first, so a pattern of YYYY is applied as yyyy.
        val suffixDate = yearMonth.format(
            DateTimeFormatter.ofPattern(
                monthSuffixFormat.lowercase()
            )
        )
        return StringUtils.concat(monthDictionary[monthIndex].value, suffixDate)
    }
}
