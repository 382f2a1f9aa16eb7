/*
 * Stores the arguments of one AppUiHelpers.InfoText call and replays that call when invoked with a
 * composer. The incoming p2 is not used. The stored changedFlags go in its place, with their
 * lowest bit set and passed through updateChangedFlags, and mask is forwarded unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.editor.compose.AppUiHelpers
import vectors.IconImage

internal class AccompanimentTextLambda(
    private val color: Long,
    private val modifier: Modifier,
    private val text: String,
    private val icon: IconImage,
    private val trailing: Function2<Composer, Int, Unit>,
    private val textColor: Long,
    private val label: String,
    private val changedFlags: Int,
    private val mask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        AppUiHelpers.InfoText(
            color,
            modifier,
            text,
            icon,
            trailing,
            textColor,
            label,
            p1,
            updateChangedFlags(changedFlags or 0x00000001),
            mask,
        )
    }
}
