/*
 * Pairs a template color key with its hex color code string.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class TemplateColor(
    val key: String,
    val hexaCode: String
)
