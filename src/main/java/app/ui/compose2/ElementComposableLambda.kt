/*
 * Packs the arguments of one of five composable calls into a single invokable object, so the call
 * can be rerun later with a fresh composer. Each public constructor fixes a kind and spreads its
 * arguments over shared fields: a Long always travels in color, and the other three arguments go
 * into the untyped content, extra and action slots. invoke switches on kind and casts those slots
 * back to the types its constructor stored. It passes the stored flags, with the lowest bit set,
 * through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.editor.compose.AppUiHelpers
import app.gesture.PageTextKt
import app.gesture.TextItemEditorKt
import app.page.VideoItemModel
import com.lanbedor.shared.custo.model.ElementLayout
import text.element.TextItemModel
import vectors.IconImage

internal class ElementComposableLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val color: Long,
    private val changedFlags: Int,
    private val mask: Int,
    private val content: Any?,
    private val extra: Any?,
    private val action: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * Kind 0 is reached through the else branch, which takes every kind outside 1 to 4. datasetId
     * fills color and becomes LabeledText's first argument; title is content, value is extra and
     * data is action.
     */
    constructor(
        datasetId: Long,
        modifier: Modifier,
        title: String,
        data: IconImage,
        value: String,
        changed: Int,
        mask: Int,
    ) : this(0, modifier, datasetId, changed, mask, title, value, data)

    /**
     * Kind 1: item is content, previousReading is extra and state is action. previousDuration
     * rides in color and reaches TextItemEditor after modifier.
     */
    constructor(
        item: TextItemModel,
        previousReading: Function2<Composer, Int, Unit>,
        modifier: Modifier,
        previousDuration: Long,
        state: Function1<*, *>,
        changed: Int,
        mask: Int,
    ) : this(1, modifier, previousDuration, changed, mask, item, previousReading, state)

    /**
     * Kind 2: page is content and item is extra, so PageText gets item first and page second,
     * despite the stored order.
     */
    constructor(
        item: TextItemModel,
        page: String,
        actionId: Long,
        state: Function2<Composer, Int, Unit>,
        modifier: Modifier,
        changed: Int,
        mask: Int,
    ) : this(2, modifier, actionId, changed, mask, page, item, state)

    /**
     * Kind 4: callback, orientation and data fill content, extra and action, in that order.
     */
    constructor(
        callback: String,
        orientation: ElementLayout,
        color: Long,
        data: () -> Unit,
        modifier: Modifier,
        changed: Int,
        mask: Int,
    ) : this(4, modifier, color, changed, mask, callback, orientation, data)

    /**
     * Kind 3: previousReading is content and player is extra. B_2.d takes player first, then
     * previousDuration from color, then previousReading.
     */
    constructor(
        player: VideoItemModel,
        previousDuration: Long,
        previousReading: String,
        state: Function2<Composer, Int, Unit>,
        modifier: Modifier,
        changed: Int,
        mask: Int,
    ) : this(3, modifier, previousDuration, changed, mask, previousReading, player, state)

    override fun invoke(p1: Composer, p2: Int) {
        val changed = updateChangedFlags(changedFlags or 0x00000001)
        when (kind) {
            4 -> androidx.appcompat.widget.B_2.m(
                content as String,
                extra as ElementLayout,
                color,
                action as () -> Unit,
                modifier,
                p1,
                changed,
                mask,
            )

            3 -> androidx.appcompat.widget.B_2.d(
                extra as VideoItemModel,
                color,
                content as String,
                action as Function2<Composer, Int, Unit>,
                modifier,
                p1,
                changed,
                mask,
            )

            2 -> PageTextKt.PageText(
                extra as TextItemModel,
                content as String,
                color,
                action as Function2<Composer, Int, Unit>,
                modifier,
                p1,
                changed,
                mask,
            )

            1 -> TextItemEditorKt.TextItemEditor(
                content as TextItemModel,
                extra as Function2<Composer, Int, Unit>,
                modifier,
                color,
                action as Function1<*, *>,
                p1,
                changed,
                mask,
            )

            else -> AppUiHelpers.LabeledText(
                color,
                modifier,
                content as String,
                action as IconImage,
                extra as String,
                p1,
                changed,
                mask,
            )
        }
    }
}
