package text.item

import com.lanbedor.shared.custo.model.Anchor

/**
 * What a page text shows, whatever its slot kind: the text (or its placeholder), where it is
 * anchored, its rotation in degrees, its size as a fraction of the box, its colour, its font and
 * how many lines it may take.
 */
interface ITextItem {
    val identifier: String
    val textAnchor: Anchor
    val rotation: Int
    val fontSize: Float
    val textColorHex: String
    val fontRes: Int
    val text: String
    val placeholder: String
    val lineCount: Int

    /** True when the text runs along the box height: a rotation of 90 or 270 degrees. */
    val isVertical: Boolean
        get() = rotation % 90 == 0 && rotation % 180 != 0
}
