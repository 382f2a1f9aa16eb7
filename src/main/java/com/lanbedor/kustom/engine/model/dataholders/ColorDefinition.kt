/*
 * Groups one color key with background and theme hex codes, the text and tint color lists, and the
 * per-cell color definitions.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class ColorDefinition(
    val colorKey: String,
    val backgroundColorHex: String,
    val themeColorHex: String,
    val textColors: List<TemplateColor>,
    val tintColors: List<TemplateColor>,
    val cellColors: List<CellColorDefinition>
)
