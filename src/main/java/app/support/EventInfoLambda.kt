/*
 * Renders an event screen as a three-argument composable over padding, composer and change flags.
 * The private primary constructor records a kind, and each public constructor fixes it, so title,
 * eventInfo and payload are stored as Any? and cast back in invoke to the types that kind's
 * constructor took. Kind 0 builds a padded modifier and hands everything to L1_2.B; kind 1 emits a
 * column with a calendar image, the date field, an optional title field and an optional delete
 * button.
 */
package app.support

import B.O0_2
import F.V_2
import Y.o_2
import androidx.appcompat.widget.L1_2
import app.calendar.event.EventDateField
import app.calendar.event.EventTitleField
import app.editor.compose.TelroZoTitle
import app.resources3.DrawableResources
import app.resources3.StringResources
import app.graphics.BitUtils
import text.element.TextItemModel
import app.theme.ThemeProvider
import app.ui.compose.ActionRowRenderer
import app.ui.compose.UiUtils

/**
 * Kind 0 lays out the event screen inside the scaffold padding; kind 1 renders the
 * event details column with its optional title field and delete button.
 */
class EventInfoLambda private constructor(
    val kind: Int,
    val title: Any?,
    val checked: Boolean,
    onSecondaryClick: () -> Any?,
    val eventInfo: Any?,
    payload: Any?,
    val showDelete: Boolean,
    val onDeleteClick: () -> Any?
) : Function3<V_2, o_2, Int, Unit> {

    val onSecondaryClick: () -> Any?
    val payload: Any?

    init {
        this.onSecondaryClick = onSecondaryClick
        this.payload = payload
    }

    /**
     * Kind 1: title must be a String and payload a (String) -> Unit, matching the casts in the
     * else branch of invoke.
     */
    constructor(
        title: String,
        checked: Boolean,
        onSecondaryClick: () -> Any?,
        eventInfo: TextItemModel?,
        payload: (String) -> Unit,
        showDelete: Boolean,
        onDeleteClick: () -> Any?
    ) : this(1, title, checked, onSecondaryClick, eventInfo, payload, showDelete, onDeleteClick)

    /**
     * Kind 0: title and eventInfo are lambdas and payload is an O0_2; the arguments arrive in a
     * different order from the primary constructor, which this call reorders.
     */
    constructor(
        onSecondaryClick: () -> Any?,
        onDeleteClick: () -> Any?,
        title: () -> Any?,
        eventInfo: () -> Any?,
        checked: Boolean,
        showDelete: Boolean,
        payload: O0_2
    ) : this(0, title, checked, onSecondaryClick, eventInfo, payload, showDelete, onDeleteClick)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        contentPadding: V_2,
        composer: o_2,
        changed: Int
    ) {
        when (kind) {

            0 -> {
                // When the 0xe bits of changed are zero, 4 or 2 is ORed in according to
                // composer.g(contentPadding); composer.R() replaces all output only if the total
                // masked with 0x5b equals 18 and composer.D() is true. For changed 18 the 0xe bits
                // are 2, the value stays 18 and 18 and 0x5b is 18; for changed 0 with g false the
                // total is 2, so the content is drawn.
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(contentPadding)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.D()
                ) {
                    composer.R()
                } else {
                    // The padding-derived modifier is combined with payload by
                    // TelroZoTitle.withModifier before reaching L1_2.B.
                    val modifier = TelroZoTitle.withModifier(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.d_2.d(k0.i_2.a, 1.0f),
                            contentPadding
                        ),
                        payload as O0_2
                    )
                    // Arguments go in the kind 0 constructor's order, with 0 for both trailing
                    // ints.
                    L1_2.B(
                        onSecondaryClick,
                        onDeleteClick,
                        title as () -> Any?,
                        eventInfo as () -> Any?,
                        checked,
                        showDelete,
                        modifier,
                        composer,
                        0,
                        0
                    )
                }
            }

            else -> {
                if (((if ((changed and 0xe) == 0) changed or (if (composer.g(contentPadding)) 4 else 2) else changed) and 0x5b) == 18 &&
                    composer.D()
                ) {
                    composer.R()
                } else {
                    val join = k0.i_2.a
                    // The column modifier is the padding applied to k0.i_2.a, then chained with
                    // d_2.c; join itself is reused as the base of every child modifier below.
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(join, contentPadding)
                        .c(androidx.compose.foundation.layout.d_2.c)
                    val alignment = k0.a_2.m
                    composer.W(-483455358)
                    val measurePolicy = F.u_2.a(F.j_2.c, alignment, composer)
                    composer.W(-1323940314)
                    // composer.P is read here and compared with composer.M() further down to
                    // decide whether t7.b_2.s runs.
                    val compositeKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = F0.j_2.b
                    val skippableContent = D0.Z_2.i(columnModifier)
                    // Unless composer.a is a Y.d_2, Y.p_2.G() runs and NullPointerException is
                    // thrown, so nothing below is emitted.
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                        throw NullPointerException()
                    }
                    composer.Z()
                    // composer.O picks o(nodeFactory) over k0(); when set, it also forces the
                    // t7.b_2.s call below, whatever composer.M() returns.
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, localMap, F0.j_2.e)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != compositeKeyHash) {
                        t7.b_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    t7.b_2.t(0, skippableContent, Y.p0_2(composer), composer, 2058660585)

                    // Calendar image from img_calendar_72, with top padding set to the theme's
                    // headerSpacing and the other sides 0.
                    val icon = ActionRowRenderer.painterOf(DrawableResources.img_calendar_72, composer)
                    BitUtils.Image(
                        icon,
                        null,
                        androidx.compose.foundation.layout.a_2.p(
                            join,
                            0.0f,
                            ThemeProvider.currentDimensions(composer).headerSpacing,
                            0.0f,
                            0.0f,
                            13
                        ),
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        56,
                        120
                    )
                    val titleModifier = androidx.compose.foundation.layout.a_2.l(
                        join,
                        ThemeProvider.currentDimensions(composer).contentSpacing
                    )
                    // In kind 1, onSecondaryClick goes to the date field together with title and
                    // checked.
                    EventDateField(title as String, checked, onSecondaryClick, titleModifier, composer, 0, 0)
                    // composer.W(-540125079) and the composer.t(false) after the branch are called
                    // whether or not the title field is emitted, so both paths make the same pair
                    // of calls.
                    composer.W(-540125079)
                    // With null eventInfo the title field is skipped and payload is never cast, so
                    // only a non-null TextItemModel needs a (String) -> Unit payload.
                    val eventInfo1 = eventInfo as TextItemModel?
                    if (eventInfo1 != null) {
                        val fillWidth = androidx.compose.foundation.layout.d_2.d(
                            androidx.compose.foundation.layout.a_2.n(
                                join,
                                ThemeProvider.currentDimensions(composer).contentSpacing,
                                0.0f,
                                2
                            ),
                            1.0f
                        )
                        EventTitleField(eventInfo1, payload as (String) -> Unit, fillWidth, composer, 0, 0)
                    }
                    composer.t(false)
                    composer.W(-540113626)
                    // The delete button appears only when showDelete is true; its label, trash
                    // icon and padding are looked up only in that case.
                    if (showDelete) {
                        val deleteLabel = TelroZoTitle.getString(
                            StringResources.calendar_event_delete_this_event,
                            composer
                        )
                        val trashIcon = android.support.v4.media.session.b_2.l0(
                            DrawableResources.ic_trash_16,
                            composer
                        )
                        // Despite the name, the top padding is the theme's contentSpacing; the
                        // other sides are 0.
                        val topPad16dp = androidx.compose.foundation.layout.a_2.p(
                            join,
                            0.0f,
                            ThemeProvider.currentDimensions(composer).contentSpacing,
                            0.0f,
                            0.0f,
                            13
                        )
                        // Pressing the labelled button calls onDeleteClick; the trash icon is
                        // passed as its seventh argument.
                        UiUtils.LabeledButton(
                            deleteLabel,
                            onDeleteClick,
                            topPad16dp,
                            false,
                            false,
                            0L,
                            trashIcon,
                            null,
                            null,
                            composer,
                            24576,
                            424
                        )
                    }
                    // These closing calls run on every kind 1 path that is not skipped, after the
                    // last optional child.
                    t7.b_2.u(composer, false, false, true, false)
                    composer.t(false)
                }
            }
        }
    }
}
