/*
 * Month variant of ContentDateDefinition with a suffix format string and a list of date entries,
 * compared by value as a data class.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

import com.lanbedor.kustom.engine.model.dataholders.ContentDateValue as ContentDateEntry

@Keep
data class ContentMonthDefinition(
    val monthSuffixFormat: String,
    val monthDictionary: List<ContentDateEntry>
) : ContentDateDefinition()
