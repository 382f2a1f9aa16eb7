/*
 * Day definition whose entries are key/value pairs, also kept by @Keep.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
data class ContentDayDefinition(val dayDictionary: List<ContentDateValue>) : ContentDateDefinition()
