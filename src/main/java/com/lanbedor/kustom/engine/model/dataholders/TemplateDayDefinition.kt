/*
 * A keyed day dictionary of localizable values; @Keep keeps code shrinking from removing it.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
class TemplateDayDefinition(
    val key: String,
    val dayDictionary: List<TemplateDateValue>
) : TemplateDateDefinition()
