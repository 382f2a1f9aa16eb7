/*
 * Holds the anchor, rotation, font, colour, text, placeholder and line count of a text area as an
 * ITextItem, with no editable model attached.
 */
package app.page

import app.util3.CropUtils
import text.item.ITextItem
import com.lanbedor.shared.custo.model.Anchor

data class ForcedTextArea(
    override val identifier: String,
    override val textAnchor: Anchor,
    override val rotation: Int,
    override val fontSize: Float,
    override val textColorHex: String,
    override val fontRes: Int,
    override val text: String,
    override val placeholder: String,
    override val lineCount: Int
) : CropUtils(), ITextItem
