package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

import models.ContentDateEntry

/**
 * Unlike ContentMonthDefinition, this has no suffix format, only the day entries.
 */
@Keep
data class ContentDayDefinition(
    val dayDictionary: List<ContentDateEntry>
) : ContentDateDefinition()
