/*
 * Renders one of several Compose bodies, chosen by kind, from four loosely typed fields fixed at
 * construction and four call arguments supplied per call. Callers decide what first, second, third
 * and onAction hold for each kind, and each branch casts them back, so a mismatched type fails
 * with ClassCastException only when that branch is invoked. Every branch casts value3 to the
 * composer type o_2. In most kinds value2 carries the main input: a navigation entry, a list
 * index, a drag zone or a visibility flag. Kinds 2 to 4 read change bits from value4 for their
 * skip checks.
 */
package app.funnel

import A.V_2
import Y.k
import Y.o_2
import Y.p0_2
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.actions.CallbackLambda
import app.actions.MonthClickLambda
import app.actions.SectionContentLambda
import app.common.AppHelpers
import app.common.SharedHelpers
import app.telrozo.CoverData
import app.telrozo.DelayedVisibilityCoroutine
import app.editor.compose.AppUiHelpers
import app.resources9.ExperimentVariant
import app.experiments.Experiments
import app.gesture.DragZoneInfo
import app.lambdas.ContextCallback
import app.lambdas.ViewModelAction
import app.resources.R
import app.theme.ColorTokens
import app.theme.ThemeColors
import app.theme.ThemeProvider
import app.ui.animation.AnimatedSection
import app.ui.common.UiHelpers
import app.ui.compose.ActionRowRenderer
import app.ui.compose.GroupSupport
import app.ui.compose.LayoutNodeSupport
import app.ui.helpers.HeroImageItem
import app.ui.lambdas.CoverContentLambda
import app.ui.loading.ProgressOverlay
import app.ui.message.MessageScreen
import app.ui.sections.GridSection
import app.ui.sections.ProductCollectionSection
import app.ui.system.StateHelpers
import com.lanbedor.kustom.ui.video.VideoValidator
import com.lanbedor.fentezo.page.elements.SectionCollectionProducts
import java.time.YearMonth
import fentezo.container.CardElement
import fentezo.container.ChoiceElement
import fentezo.container.GridElement
import fentezo.container.ImageEntry
import fentezo.container.ImageSource
import fentezo.container.PageElement
import fentezo.container.SimpleElement
import fentezo.container.TitledElement

class ComposableContent : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Selects the branch in invoke: 0 shows video upload, 1 a message screen, 2 a month row, 3 a
     * page element, 4 delayed cover content, and any other value an optional action row.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val onAction: Any?

    constructor(
        kind: Int,
        first: Any?,
        second: Any?,
        third: Any?,
        onAction: () -> Unit
    ) {
        // Stores the arguments in order and requires a plain function as onAction, so every kind
        // that reads onAction as a callback can be built this way, but kind 3 cannot.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.onAction = onAction
    }

    /**
     * Takes the same fields in a different order, accepts any onAction and requires second to be a
     * function; kind 3 has to be built here because it reads onAction as a List of visibility
     * values.
     */
    constructor(
        first: Any?,
        onAction: Any?,
        second: Function<*>,
        third: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.onAction = onAction
        this.second = second
        this.third = third
    }

    /**
     * Always builds kind 1: retryCounter goes into second and visibleState into third, which is
     * where the kind 1 branch casts them back.
     */
    constructor(
        onResult: (Any?) -> Unit,
        onAction: () -> Unit,
        visibleState: MutableState<Boolean>,
        retryCounter: MutableIntState
    ) {
        this.kind = 1
        this.first = onResult
        this.onAction = onAction
        this.third = visibleState
        this.second = retryCounter
    }

    override operator fun invoke(
        value1: Any?,
        value2: Any?,
        value3: Any?,
        value4: Any?
    ) {
        when (kind) {
            0 -> {
                val composer = value3 as o_2
                (third as MutableState<Boolean>).value = true
                // first must hold a VideoUploadViewModel; the upload UI gets its getVideoPath
                // reference, onAction and second as plain callbacks, and a ViewModelAction of kind
                // 17 bound to the same view model.
                val viewModel = first as VideoUploadViewModel
                UiHelpers.showVideoUpload(
                    viewModel::getVideoPath,
                    onAction as () -> Unit,
                    second as () -> Unit,
                    ViewModelAction(viewModel, 17),
                    composer,
                    8,
                    0
                )
            }

            1 -> {
                // Kind 1 casts value2 to v3.n_2 and reads the state index from the bundle its a()
                // returns; first is invoked with null before anything is drawn.
                val navEntry = value2 as v3.n_2
                val composer = value3 as o_2
                (third as MutableState<Boolean>).value = StateHelpers.readFlag(composer)
                (first as (Any?) -> Unit).invoke(null)
                // The Context is used twice, by getUserMessage for the title and description and
                // by the ContextCallback of kind 22 passed to the screen.
                val context = composer.m(G0.U_2.b) as Context
                val bundle = navEntry.a()
                // A null bundle gives position 0, so the first VideoValidator.State is reported; a
                // position outside values() throws ArrayIndexOutOfBoundsException on the next
                // line.
                val position = bundle?.getInt("video_state_position") ?: 0
                val state = VideoValidator.State.values()[position]
                val (title, description) = state.getUserMessage(context)
                val fatalError = VideoValidator.State.UNKNOWN_FATAL_ERROR
                // Only UNKNOWN_FATAL_ERROR gets the packed-photos image and is marked not
                // recoverable; every other state shares the bicolor image and counts as
                // recoverable.
                val icon =
                    if (state == fatalError) R.drawable.img_pack_photos_sad_72 else R.drawable.img_sad_bicolors_72
                val isRecoverable = state != fatalError
                composer.W(1258841909)
                val action = onAction as () -> Unit
                val actionChanged = composer.g(action)
                var firstCallback = composer.M()
                val empty = k.a
                // Each action callback is rebuilt when g(action) returns true or the slot still
                // holds the k.a sentinel, so a new onAction is never reached through an older
                // CallbackLambda.
                if (actionChanged || firstCallback === empty) {
                    firstCallback = CallbackLambda(27, action)
                    composer.h0(firstCallback)
                }
                composer.t(false)
                composer.W(1258838005)
                val actionChangedAgain = composer.g(action)
                var secondCallback = composer.M()
                if (actionChangedAgain || secondCallback === empty) {
                    // Kinds 27 and 28 of CallbackLambda wrap the same action and fill the screen's
                    // first two callback parameters.
                    secondCallback = CallbackLambda(28, action)
                    composer.h0(secondCallback)
                }
                var retryCallback = GroupSupport.nextRememberedValue(composer, false, 1258840050)
                // The retry callback depends only on the counter in second, so it is created only
                // while the slot is the k.a sentinel and is not rebuilt when action changes; each
                // call raises that counter by one.
                if (retryCallback === empty) {
                    retryCallback = CounterIncrement(second as MutableIntState, 1)
                    composer.h0(retryCallback)
                }
                composer.t(false)
                // The three callbacks are passed in the order they were built, followed by a
                // ContextCallback of kind 22 on the same context.
                MessageScreen.render(
                    icon,
                    title,
                    description,
                    isRecoverable,
                    firstCallback as () -> Unit,
                    secondCallback as () -> Unit,
                    retryCallback as () -> Unit,
                    ContextCallback(context, 22),
                    null,
                    composer,
                    1572864,
                    256
                )
            }

            2 -> {
                // Kind 2 draws one row for the YearMonth at this index in the list held in first.
                val index = (value2 as Number).toInt()
                val composer = value3 as o_2
                // Worked mask: with changed = 128 and e(index) false, 128 or 16 = 144, and masking
                // with 0x2d1 keeps 144, so R runs only if D() is also true; with e(index) true the
                // value is 160, masked to 128, and the row is drawn. If changed already has a bit
                // in 0x70, e is not called.
                val changed = (value4 as Number).toInt()
                // Skips when the index is unchanged and the composer allows skipping.
                if (((if ((changed and 0x70) == 0) changed or (if (composer.e(index)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.D()
                ) {
                    composer.R()
                } else {
                    // An index outside the list throws IndexOutOfBoundsException.
                    val period = (first as List<*>)[index] as YearMonth
                    val periodStr: String = AppHelpers.formatMonthTitle(period)
                    // YearMonth compares by year and month, so a different instance holding the
                    // same month as second still marks the row as selected.
                    val isSelected = period == second
                    // MonthClickLambda binds the selection callback in third, this row's month and
                    // onAction, so each row's click carries its own month.
                    AppHelpers.InfoRow(
                        periodStr,
                        isSelected,
                        MonthClickLambda(third as (Any?) -> Unit, period, onAction as () -> Unit),
                        composer,
                        0
                    )
                }
            }

            3 -> {
                // Kind 3 draws one page element from the list in first, using the same skip mask
                // as kind 2; the list in onAction must hold a visibility entry at every index used
                // here.
                val index = (value2 as Number).toInt()
                val composer = value3 as o_2
                val changed = (value4 as Number).toInt()
                if (((if ((changed and 0x70) == 0) changed or (if (composer.e(index)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.D()
                ) {
                    composer.R()
                } else {
                    val elements = first as List<*>
                    val element = elements[index] as PageElement
                    val plain = k0.i_2.a
                    if (element is ImageEntry) {
                        composer.W(-1981167635)
                        // getOrNull returns null for the last element, so a trailing image entry
                        // always gets the medium spacing; only an image entry followed by another
                        // image entry gets none.
                        val next = elements.getOrNull(index + 1) as PageElement?
                        composer.W(-1726473721)
                        // Consecutive image entries are stacked without a gap.
                        val modifier: k0.l_2 = if (next is ImageEntry) {
                            plain
                        } else {
                            androidx.compose.foundation.layout.a_2.p(
                                plain, 0.0f, 0.0f, 0.0f, ThemeProvider.spacing(composer).medium, 7
                            )
                        }
                        composer.t(false)
                        // Every variant except VERSION_B wraps the element in AnimatedSection with
                        // its visibility entry; VERSION_B draws the same element, callback and
                        // modifier straight through ActionRowRenderer.
                        if (Experiments.currentVariant() != ExperimentVariant.VERSION_B) {
                            composer.W(-1980907235)
                            // requireNotNull throws IllegalArgumentException when the visibility
                            // entry at this index is null, and a shorter list throws
                            // IndexOutOfBoundsException.
                            val visibility = requireNotNull((onAction as List<*>)[index]) as V_2
                            // SectionContentLambda of kind 14 carries the element, the click
                            // callback from second and the chosen modifier into the animated
                            // content.
                            AnimatedSection.render(
                                visibility,
                                g0.g_2.b(
                                    composer,
                                    304339602,
                                    SectionContentLambda(element, second as (Any?) -> Unit, modifier, 14)
                                ),
                                composer,
                                48
                            )
                            composer.t(false)
                        } else {
                            composer.W(-1980719158)
                            ActionRowRenderer.render(
                                element,
                                second as (Any?) -> Unit,
                                modifier,
                                composer,
                                0,
                                0
                            )
                            composer.t(false)
                        }
                        composer.t(false)
                    } else if (element is ChoiceElement) {
                        // The type checks run in order, so an element matching more than one type
                        // is drawn by the earliest branch; ChoiceElement is the only one that also
                        // uses third as a second callback, and it passes the medium spacing for
                        // both spacing arguments.
                        composer.W(-1726458267)
                        val vertical = ThemeProvider.spacing(composer).medium
                        val modifier = androidx.compose.foundation.layout.a_2.m(
                            plain, ThemeProvider.spacing(composer).medium, vertical
                        )
                        AppHelpers.ElementListItem(
                            element,
                            second as (Any?) -> Unit,
                            third as (Any?) -> Unit,
                            modifier,
                            composer,
                            8,
                            0
                        )
                        composer.t(false)
                    } else if (element is SimpleElement) {
                        composer.W(-1726451332)
                        // SimpleElement, ImageSource, TitledElement and GridElement all pass the
                        // extraLarge spacing in the slot where image entries pass medium.
                        val modifier = androidx.compose.foundation.layout.a_2.p(
                            plain, 0.0f, 0.0f, 0.0f, ThemeProvider.spacing(composer).extraLarge, 7
                        )
                        HeroImageItem.render(
                            element,
                            second as (Any?) -> Unit,
                            modifier,
                            composer,
                            8,
                            0
                        )
                        composer.t(false)
                    } else if (element is ImageSource) {
                        composer.W(-1726447831)
                        AppUiHelpers.renderImageSource(
                            element,
                            androidx.compose.foundation.layout.a_2.p(
                                plain, 0.0f, 0.0f, 0.0f, ThemeProvider.spacing(composer).extraLarge, 7
                            ),
                            composer,
                            8,
                            0
                        )
                        composer.t(false)
                    } else if (element is TitledElement) {
                        composer.W(-1980182269)
                        // The TitledElement is split into its title and entries, and only the
                        // click callback from second is passed along with them.
                        val title = element.title
                        val modifier = androidx.compose.foundation.layout.a_2.p(
                            plain, 0.0f, 0.0f, 0.0f, ThemeProvider.spacing(composer).extraLarge, 7
                        )
                        SharedHelpers.renderTitledSection(
                            title,
                            element.entries,
                            second as (Any?) -> Unit,
                            modifier,
                            composer,
                            64,
                            0
                        )
                        composer.t(false)
                    } else if (element is GridElement) {
                        composer.W(-1726437006)
                        val modifier = androidx.compose.foundation.layout.a_2.p(
                            plain, 0.0f, 0.0f, 0.0f, ThemeProvider.spacing(composer).extraLarge, 7
                        )
                        GridSection.render(element, second as (Any?) -> Unit, modifier, composer, 8, 0)
                        composer.t(false)
                    } else if (element is SectionCollectionProducts) {
                        composer.W(-1726431393)
                        // SectionCollectionProducts gets a null modifier and no spacing of its
                        // own.
                        ProductCollectionSection.render(element, second as (Any?) -> Unit, null, composer, 8, 4)
                        composer.t(false)
                    } else if (element is CardElement) {
                        composer.W(-1726428360)
                        // CardElement passes the large spacing in the same slot as the other
                        // types.
                        val modifier = androidx.compose.foundation.layout.a_2.p(
                            plain, 0.0f, 0.0f, 0.0f, ThemeProvider.spacing(composer).large, 7
                        )
                        androidx.appcompat.widget.B_2.o(element, second as (Any?) -> Unit, modifier, composer, 8, 0)
                        composer.t(false)
                    } else {
                        // Any element type not listed above opens and closes an empty group and
                        // draws nothing.
                        composer.W(-1979529192)
                        composer.t(false)
                    }
                }
            }

            4 -> {
                // Kind 4 takes the padding from value1 and the drag zone from value2; the drag
                // zone is passed on to the cover content.
                val paddingValues = value1 as F.V_2
                val dragZoneInfo = value2 as DragZoneInfo
                val composer = value3 as o_2
                val changed = (value4 as Number).toInt()
                // The padding bit is derived from g(paddingValues), as 4 or 2, only when changed
                // has no bit in 0xe; the drag zone bit follows the same rule below with 32 or 16
                // and the 0x70 bits.
                val withPadding = if ((changed and 0xe) == 0) {
                    (if (composer.g(paddingValues)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirty = (if ((changed and 0x70) == 0) {
                    withPadding or (if (composer.g(dragZoneInfo)) 32 else 16)
                } else {
                    withPadding
                }) and 0x2db
                // Worked mask: changed = 128 with both g calls false gives 128 or 2 or 16 = 146,
                // which 0x2db keeps, so R runs only if D() is true; if g(paddingValues) is true
                // the sum is 148, the mask drops the 4 to leave 144, and the body runs.
                if (dirty == 146 && composer.D()) {
                    composer.R()
                } else {
                    composer.W(-686349582)
                    var stateSlot = composer.M()
                    val empty = k.a
                    // While the slot still holds the k.a sentinel, a new flag is built from
                    // Y.p_2.L with false, so on that pass ProgressOverlay.show receives true and
                    // the animated content receives false.
                    if (stateSlot === empty) {
                        stateSlot = Y.p_2.L(false, Y.N_2.e)
                        composer.h0(stateSlot)
                    }
                    val showContent = stateSlot as MutableState<Boolean>
                    var effectSlot = GroupSupport.nextRememberedValue(composer, false, -686347475)
                    // Besides the reads below, showContent is passed only to this
                    // DelayedVisibilityCoroutine, which is built once and handed to Y.p_2.d with
                    // Unit as its key.
                    if (effectSlot === empty) {
                        effectSlot = DelayedVisibilityCoroutine(showContent, null)
                        composer.h0(effectSlot)
                    }
                    val effect = effectSlot as Function2<Any?, Any?, Any?>
                    composer.t(false)
                    Y.p_2.d(composer, Unit, effect)
                    // The box modifier combines paddingValues with the background color from the
                    // current theme's ColorTokens.
                    val modifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.d_2.c,
                            paddingValues
                        ),
                        (ThemeColors.from(composer.m(Q.P_2.a) as Q.N_2).tokens as ColorTokens).background(),
                        q0.G_2.a
                    )
                    val alignment = k0.a_2.e
                    composer.W(733328855)
                    val measurePolicy = F.p_2.c(alignment, false, composer)
                    composer.W(-1323940314)
                    val compoundKeyHash = composer.P
                    val localMap = composer.p()
                    val nodeFactory = F0.j_2.b
                    val content = D0.Z_2.i(modifier)
                    if (composer.a !is Y.d_2) {
                        Y.p_2.G()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.o(nodeFactory)
                    } else {
                        composer.k0()
                    }
                    Y.p_2.S(composer, measurePolicy, F0.j_2.f)
                    Y.p_2.S(composer, localMap, F0.j_2.e)
                    val setKeyHash = F0.j_2.g
                    if (composer.O || composer.M() != compoundKeyHash) {
                        LayoutNodeSupport.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                    }
                    LayoutNodeSupport.materialize(0, content, p0_2(composer), composer, 2058660585)
                    // The overlay gets the negation of showContent and the animation gets the flag
                    // itself, so at any moment exactly one of the two receives true.
                    ProgressOverlay.show(!showContent.value, null, 0L, composer, 0, 6)
                    val enter = z.s.e(null, 0.0f, 1)
                    val exit = z.s.f(null, 1.0f, 1)
                    val isVisible = showContent.value
                    // CoverContentLambda of kind 5 receives the CoverData from first, the drag
                    // zone and three callbacks from onAction, second and third, so all three must
                    // have been stored as two-argument functions.
                    androidx.compose.animation.a_2.e(
                        isVisible,
                        null,
                        enter,
                        exit,
                        null,
                        g0.g_2.b(
                            composer,
                            1945225492,
                            CoverContentLambda(
                                first as CoverData,
                                dragZoneInfo,
                                onAction as Function2<Any?, Any?, Any?>,
                                second as Function2<Any?, Any?, Any?>,
                                third as Function2<Any?, Any?, Any?>,
                                5
                            )
                        ),
                        composer,
                        200064,
                        18
                    )
                    LayoutNodeSupport.endNode(composer, false, true, false, false)
                }
            }

            else -> {
                // Every other kind draws the action row only when value2 is true, passing first,
                // second and third as strings and onAction as its callback; when value2 is false
                // nothing is drawn.
                val isVisible = value2 as Boolean
                val composer = value3 as o_2
                if (isVisible) {
                    AppUiHelpers.renderAction(
                        0,
                        16,
                        composer,
                        first as String,
                        second as String,
                        third as String,
                        onAction as () -> Unit,
                        null
                    )
                }
            }
        }
    }
}
