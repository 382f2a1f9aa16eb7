/*
 * Holds one layout's size, slots for photos, texts and videos, rotation links, and its allowed
 * options, colors and conditions. Editable photo slots are not stored separately: they are
 * filtered from photoSlots each time they are read, so lookups use the list as it stands.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.shared.custo.model.DisplayType
import com.lanbedor.shared.custo.model.PageType
import com.lanbedor.kustom.model.dataholders.OptionCategory

data class TemplateLayout(
    val identifier: String,
    val displayType: DisplayType,
    val compatiblePageTypes: List<PageType>,
    val heightTmm: Int,
    val widthTmm: Int,
    val photoSlots: List<PhotoSlot>,
    val textSlots: List<TemplateTextSlot>,
    val videos: List<VideoSlot>,
    val presentations: List<PresentationDefinition>,
    val shapeKey: String?,
    val canBeRotated: Boolean,
    val isRotated: Boolean,
    val isRotationOf: String?,
    val availableOptions: List<OptionCategory>,
    val availableColors: List<ColorDefinition>,
    val conditions: List<LayoutCondition>,
    val title: LocalizableString?,
    val dateCells: List<DateCell>,
    val layoutCategory: LayoutCategory?,
    val layoutTag: LayoutTag?
) {
    /**
     * Recomputed on every read, keeping photoSlots order and dropping every slot that is not
     * PhotoSlot.Editable.
     */
    val editablePhotoSlots: List<PhotoSlot.Editable>
        get() = photoSlots.filterIsInstance<PhotoSlot.Editable>()

    /**
     * Returns null when no editable slot has this id; with duplicate ids, the earliest one wins.
     */
    fun findEditablePhotoSlot(slotId: String): PhotoSlot.Editable? =
        editablePhotoSlots.firstOrNull { it.id == slotId }
}
