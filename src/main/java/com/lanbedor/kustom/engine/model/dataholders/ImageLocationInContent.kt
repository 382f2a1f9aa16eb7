/*
 * Locates an image by the ids of its page and slot.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class ImageLocationInContent(
    val pageId: String,
    val slotId: String
)
