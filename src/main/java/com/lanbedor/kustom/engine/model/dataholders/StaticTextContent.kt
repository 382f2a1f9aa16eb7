/*
 * Holds a text font together with the localizable string it renders.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class StaticTextContent(
    val font: TextFont,
    val text: LocalizableString
)
