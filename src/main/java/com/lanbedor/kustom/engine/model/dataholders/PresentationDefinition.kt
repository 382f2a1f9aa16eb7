/*
 * Immutable record describing one presentation: the conditions for showing it, its size, the
 * content offset, its asset path and an above flag.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.kustom.model.dataholders.PresentationDisplayCondition

/**
 * Being a data class, equality compares all seven fields, including the condition list.
 */
data class PresentationDefinition(
    val displayConditions: List<PresentationDisplayCondition>,
    val widthTmm: Int,
    val heightTmm: Int,
    val contentXTmm: Int,
    val contentYTmm: Int,
    val assetPath: String,
    val above: Boolean,
)
