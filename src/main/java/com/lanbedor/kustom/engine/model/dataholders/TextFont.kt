/*
 * Holds a font resource with its identifier, size ratio and display name.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class TextFont(
    val res: Int,
    val identifier: String,
    val fontRatio: Float,
    val name: String
) {
    companion object {
        /**
         * Returns null for a null or unmatched identifier; the first match in template.fonts wins.
         */
        fun fromIdentifier(template: CustoTemplate, identifier: String?): TextFont? =
            template.fonts.firstOrNull { it.identifier == identifier }
    }
}
