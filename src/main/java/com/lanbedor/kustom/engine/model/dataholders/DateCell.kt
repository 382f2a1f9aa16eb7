/*
 * Describes a date cell by its layout, photo and text slots, optional shape and order, and offered
 * colors.
 */
package com.lanbedor.kustom.engine.model.dataholders

import com.lanbedor.shared.custo.model.ElementLayout

data class DateCell(
    val identifier: String,
    val layout: ElementLayout,
    val photoSlots: List<PhotoSlot>,
    val textSlots: List<TemplateTextSlot>,
    val shapeKey: String?,
    val order: Int?,
    val availableColors: List<CellColorDefinition>
)
