/*
 * Replays one stored call to ColorSource.scope with every captured argument, including the overlay
 * content lambda. Only the composer is taken from invoke, so the slot recomposes with the inputs
 * it was built with.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.ui.compose5

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale

/**
 * The two click callbacks take an Any? argument and are passed on without being called here.
 */
class ToolbarSlotLambda(
    private val slotState: Companion2,
    private val text: String,
    private val textStyle: Modifier,
    private val onClick: (Any?) -> Unit,
    private val onLongClick: (Any?) -> Unit,
    private val painterSource: Alignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?,
    private val flags: Int,
    private val clipToBounds: Boolean,

    private val overlay: Function3<CustoContentRepository, Composer, Int, Unit>,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Only the first changed-flags word gets 1 ORed in before updateChangedFlags; the second goes
     * through updateChangedFlags as captured, and defaultFlags is forwarded as is.
     */
    override fun invoke(composer: Composer, changed: Int) {
        ColorSource.scope(
            slotState,
            text,
            textStyle,
            onClick,
            onLongClick,
            painterSource,
            contentScale,
            alpha,
            colorFilter,
            flags,
            clipToBounds,
            overlay,
            composer,
            updateChangedFlags(changedFlags or 1),
            updateChangedFlags(changedFlags1),
            defaultFlags
        )
    }
}
