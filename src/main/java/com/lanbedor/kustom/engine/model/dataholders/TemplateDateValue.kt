/*
 * Pairs a key with a localizable string; day and month dictionaries hold lists of these.
 */
package com.lanbedor.kustom.engine.model.dataholders

class TemplateDateValue(
    val key: String,
    val value: LocalizableString
)
