/*
 * Month variant of TemplateDateDefinition with a key, a suffix format and date entries; as a plain
 * class, it compares by identity.
 */
package com.lanbedor.kustom.common.model.dataholders

import androidx.annotation.Keep

import com.lanbedor.kustom.engine.model.dataholders.TemplateDateValue as TemplateDateEntry

@Keep
class TemplateMonthDefinition(
    val key: String,
    val monthSuffixFormat: String,
    val monthDictionary: List<TemplateDateEntry>
) : TemplateDateDefinition()
