/*
 * Holds one call to AccompanimentList, AccompanimentRow, ActionRow or b_2.j and replays it when
 * invoked with a composer. Both colors are forwarded as given, the stored flags get their lowest
 * bit set through updateChangedFlags, and p2 is not used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.display.ButtonComposables
import app.ui.compose.ActionRowRenderer
import graphics.GraphicSource

internal class WrappedComposable private constructor(
    private val kind: Int,
    private val content: Any?,
    private val primaryColor: Long,
    private val secondaryColor: Long,
    private val modifier: Any?,
    private val changedFlags: Int,
    private val mask: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The caller chooses kind. Kind 0 needs a List as content, kind 1 an AccompanimentItem, and
     * any kind other than 0, 1 and 2 a GraphicSource. For all of them, modifier must be a
     * Modifier.
     */
    constructor(
        content: Any,
        primaryColor: Long,
        secondaryColor: Long,
        modifier: Modifier,
        changedFlags: Int,
        mask: Int,
        kind: Int,
    ) : this(kind, content, primaryColor, secondaryColor, modifier, changedFlags, mask)

    /**
     * Kind 2 stores secondaryText in the modifier field, which invoke casts back to String as the
     * second argument of ActionRow. No Modifier is kept for this kind.
     */
    constructor(
        text: String,
        secondaryText: String,
        primaryColor: Long,
        secondaryColor: Long,
        changedFlags: Int,
        mask: Int,
    ) : this(2, text, primaryColor, secondaryColor, secondaryText, changedFlags, mask)

    override fun invoke(p1: Composer, p2: Int) {
        when (kind) {
            0 -> ButtonComposables.AccompanimentList(
                content as List<*>,
                primaryColor,
                secondaryColor,
                modifier as Modifier,
                p1,
                updateChangedFlags(changedFlags or 0x00000001),
                mask,
            )

            1 -> ButtonComposables.AccompanimentRow(
                content as AccompanimentItem,
                primaryColor,
                secondaryColor,
                modifier as Modifier,
                p1,
                updateChangedFlags(changedFlags or 0x00000001),
                mask,
            )

            2 -> ActionRowRenderer.ActionRow(
                content as String,
                modifier as String,
                primaryColor,
                secondaryColor,
                p1,
                updateChangedFlags(changedFlags or 0x00000001),
                mask,
            )

            else -> android.support.v4.media.session.b_2.j(
                content as GraphicSource,
                primaryColor,
                secondaryColor,
                modifier as Modifier,
                p1,
                updateChangedFlags(changedFlags or 0x00000001),
                mask,
            )
        }
    }
}
