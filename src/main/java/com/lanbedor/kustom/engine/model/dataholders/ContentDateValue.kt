/*
 * Pairs a key with its string value using data-class equality.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class ContentDateValue(val key: String, val value: String)
