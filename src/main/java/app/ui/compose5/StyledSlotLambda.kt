/*
 * Replays one stored call to ColorSource.styled. Every argument is captured at construction, and
 * the composer is the only value taken from invoke, so the styled content recomposes with the same
 * inputs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.compose5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

class StyledSlotLambda(
    private val slotState: CustoContentRepository,
    private val textStyle: Modifier,
    private val textHolder: Painter,
    private val text: String,
    private val painterSource: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?,
    private val clipToBounds: Boolean,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * ORs 1 into the captured changedFlags before updateChangedFlags, and passes defaultFlags
     * through unchanged; the changed argument is not consulted.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ColorSource.styled(
            slotState,
            textStyle,
            textHolder,
            text,
            painterSource,
            contentScale,
            alpha,
            colorFilter,
            clipToBounds,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
