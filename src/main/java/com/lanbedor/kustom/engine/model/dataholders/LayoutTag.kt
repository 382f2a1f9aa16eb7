/*
 * Holds a tag's name, its two colours and its asset path.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class LayoutTag(
        val name: String,
        val backgroundColor: String,
        val fontColor: String,
        val assetPath: String
)
