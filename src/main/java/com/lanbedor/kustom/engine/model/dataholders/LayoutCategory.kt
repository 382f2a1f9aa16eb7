/*
 * Names a layout category with a sort order and an optional photo count.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class LayoutCategory(
    val name: String,
    val order: Int,
    val photoCount: Int?
)
