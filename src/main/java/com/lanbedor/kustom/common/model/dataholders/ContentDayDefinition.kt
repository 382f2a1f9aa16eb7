/*
 * Day variant of ContentDateDefinition that holds a list of date entries and, as a data class,
 * compares by that list.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

import com.lanbedor.kustom.engine.model.dataholders.ContentDateValue as ContentDateEntry

@Keep
data class ContentDayDefinition(
    val dayDictionary: List<ContentDateEntry>
) : ContentDateDefinition()
