/*
 * Pairs an editable event text slot with its date cell's id.
 */
package com.lanbedor.kustom.engine.model.dataholders

class EventSlot(
    val dateCellId: String,
    val eventTextSlot: ContentTextSlot.Editable
)
