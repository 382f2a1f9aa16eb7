/*
 * Holds the anchor, rotation, font, colour, text, placeholder and line count of an editable text
 * area as an ITextItem, together with the ContentTextSlot.Editable model it belongs to; equality
 * includes that model.
 */
package app.page

import app.util3.CropUtils
import text.item.ITextItem
import com.lanbedor.kustom.engine.model.dataholders.ContentTextSlot
import com.lanbedor.shared.custo.model.Anchor

data class EditableTextArea(
    override val identifier: String,
    override val textAnchor: Anchor,
    override val rotation: Int,
    override val fontSize: Float,
    override val textColorHex: String,
    override val fontRes: Int,
    override val text: String,
    override val placeholder: String,
    override val lineCount: Int,
    val editableModel: ContentTextSlot.Editable
) : CropUtils(), ITextItem
