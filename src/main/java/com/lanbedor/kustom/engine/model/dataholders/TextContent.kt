/*
 * Pairs a text with its font; both fields can be reassigned in place.
 */
package com.lanbedor.kustom.engine.model.dataholders

data class TextContent(
    var font: TextFont,
    var text: String
)
