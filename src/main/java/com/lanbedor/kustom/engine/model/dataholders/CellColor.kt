/*
 * Holds an optional hex code plus lists of text and tint colors.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class CellColor(val hexaCode: String?, val textColors: List<TemplateColor>, val tintColors: List<TemplateColor>)
