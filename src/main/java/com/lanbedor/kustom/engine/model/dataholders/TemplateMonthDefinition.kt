/*
 * A keyed month dictionary of localizable values plus a suffix format, kept through code
 * shrinking.
 */
package com.lanbedor.kustom.engine.model.dataholders

import androidx.annotation.Keep

@Keep
class TemplateMonthDefinition(
    val key: String,
    val monthSuffixFormat: String,
    val monthDictionary: List<TemplateDateValue>
) : TemplateDateDefinition()
