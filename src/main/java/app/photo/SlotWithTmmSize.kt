/*
 * Pairs a slot's photo content with the slot's layout size.
 */
package app.photo

import com.lanbedor.kustom.engine.model.dataholders.CustoPhoto

data class SlotWithTmmSize(
        val widthTmm: Int,
        val heightTmm: Int,
        val slotContent: CustoPhoto
)
