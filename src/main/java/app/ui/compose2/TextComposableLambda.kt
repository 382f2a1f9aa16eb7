/*
 * Replays either AppUiHelpers.IconLabel or AppUiHelpers.LabelText with stored arguments. The
 * caller picks which one through the kind it passes, and the shared content field holds the
 * matching trailing value. p2 is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.editor.compose.AppUiHelpers
import vectors.IconImage

internal class TextComposableLambda private constructor(
    private val kind: Int,
    private val color: Long,
    private val modifier: Modifier,
    private val text: String,
    private val textColor: Long,
    private val label: String,
    private val changedFlags: Int,
    private val mask: Int,
    private val content: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Arguments map by position, not by name: fontSize goes to color, color to modifier, label to
     * content, labelColor to textColor and style to label. With kind 0, content must be a
     * Function2 over Composer and Int; with any other kind it must be an IconImage, or the cast in
     * invoke throws.
     */
    constructor(
        fontSize: Long,
        color: Modifier,
        text: String,
        label: Any,
        labelColor: Long,
        style: String,
        changed: Int,
        mask: Int,
        kind: Int,
    ) : this(kind, fontSize, color, text, labelColor, style, changed, mask, label)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> AppUiHelpers.IconLabel(
                color,
                modifier,
                text,
                content as Function2<Composer, Int, Unit>,
                textColor,
                label,
                p1,
                updateChangedFlags(changedFlags or 0x00000001),
                mask,
            )

            else -> AppUiHelpers.LabelText(
                color,
                modifier,
                text,
                content as IconImage,
                textColor,
                label,
                p1,
                updateChangedFlags(changedFlags or 0x00000001),
                mask,
            )
        }
    }
}
