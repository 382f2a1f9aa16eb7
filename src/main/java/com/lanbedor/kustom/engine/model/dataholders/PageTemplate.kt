/*
 * Holds one page template as an immutable value: its page type, size, picture, text and video
 * slots, rotation flags, available options and colors, and content conditions.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.kustom.model.dataholders.OptionCategory

/**
 * As a data class, equals and hashCode compare all twenty fields, so two templates with the same
 * identifier but different slots are unequal.
 */
internal data class PageTemplate(
    val identifier: String,
    val type: PageType,
    val filterTypeKeys: List<String>,
    val heightTmm: Int,
    val widthTmm: Int,
    val pictures: List<TemplatePictureSlot>,
    val texts: List<TemplateTextSlot>,
    val videos: List<VideoSlot>,
    val presentations: List<PresentationDefinition>,
    val shapeKey: String?,
    val canBeRotated: Boolean,
    val isRotated: Boolean,
    val isRotationOf: String?,
    val availableOptions: List<OptionCategory>,
    val availableColors: List<ColorDefinition>,
    val conditions: List<ContentCondition>,
    val title: LocalizableString?,
    val dateCells: List<DateCell>,
    val layoutCategory: LayoutCategory?,
    val layoutTag: LayoutTag?
)
