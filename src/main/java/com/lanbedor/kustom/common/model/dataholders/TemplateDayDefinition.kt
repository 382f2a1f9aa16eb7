/*
 * Day variant of TemplateDateDefinition with a key and date entries; as a plain class, it compares
 * by identity.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

import com.lanbedor.kustom.engine.model.dataholders.TemplateDateValue as TemplateDateEntry

@Keep
class TemplateDayDefinition(
    val key: String,
    val dayDictionary: List<TemplateDateEntry>
) : TemplateDateDefinition()
