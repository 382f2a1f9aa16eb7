package com.lanbedor.kustom.engine.model.dataholders

import kustom.option.model.PresentationDisplayCondition

/**
 * Sizes and content offsets all use Tmm, like the crop sizes in PictureQualityJudge.
 */
internal data class PresentationDefinition(
    val displayConditions: List<PresentationDisplayCondition>,
    val widthTmm: Int,
    val heightTmm: Int,
    val contentXTmm: Int,
    val contentYTmm: Int,
    val assetPath: String,
    val above: Boolean,
)
