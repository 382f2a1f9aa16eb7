/*
 * Packs the arguments of one of fourteen composable calls (kinds 0 to 12 and a default branch)
 * into six untyped slots and two flag ints, so that one Function2<Composer, Int, Unit> class can
 * replay any of them on a Composer. Each secondary constructor fixes the slot layout for its call
 * and picks the kind. invoke switches on kind, casts the slots back, and passes them in the order
 * the callee expects. The layout chosen in a constructor and the casts in the matching branch must
 * stay in step.
 */
package app.ellalor

import androidx.appcompat.widget.B_2
import androidx.appcompat.widget.L1_2
import androidx.compose.animation.a_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.activation.ActivationUiState
import app.animation.AnimatedContentState
import app.animation.LiveDataHolder
import app.common.UiHelpersKt
import app.ui.lambdas.TelroZoCallbacks
import app.custo2.PhotoSelectionViewModel
import app.display.ButtonComposables
import app.telrozo.ArticleEditorViewModel
import app.config.OverlayState
import app.pelrevex.FentezoButton
import app.photos.ui.PhotoUploadUi
import payment.pickup.ui.PickupsUiState
import payment.pickup.ui.PickupsViewModel
import app.checkout.ShippingSectionState
import app.ui.compose2.AlertColors
import app.ui.compose2.TextFieldStyle
import app.newsletter.UiState
import app.transitions.EnterAnimation
import app.transitions.ExitAnimation
import app.ui.common.UiHelpers
import app.ui.helpers.AppHelpersKt
import app.ui.util2.AppHelpers
import kotlin.jvm.internal.Lambda

/**
 * arg3 holds the Modifier in every layout except kind 6, where it holds TelroZoCallbacks. kind
 * selects the invoke branch and is never checked, so a kind whose branch casts a slot to the wrong
 * type fails with ClassCastException.
 */
internal class ComposableWrapper private constructor(
    private val target: Any?,
    private val arg1: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val arg6: Any?,
    private val flags: Int,
    private val flags2: Int,
    private val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * Layout for kind 5: the parameters fill the slots in their declared order, and branch 5 reads
     * them back in that same order.
     */
    constructor(button: FentezoButton, onChange: Function1<*, *>, modifier: Modifier, style: TextFieldStyle, colors: AlertColors, values: Map<*, *>, flags: Int, flags2: Int)
            : this(button, onChange, modifier, style, colors, values, flags, flags2, 5)
    /**
     * Layout for kind 4: first goes to arg1, modifier to arg3, second to arg4, third to arg5 and
     * callback to arg6. Branch 4 reads arg1, arg4, arg6, arg5, arg3, which restores the order
     * state, first, second, callback, third, modifier.
     */
    constructor(state: ActivationUiState, first: Function0<*>, second: Function0<*>, callback: Function1<*, *>, third: Function0<*>, modifier: Modifier, flags: Int, flags2: Int)
            : this(state, first, modifier, second, third, callback, flags, flags2, 4)
    /**
     * Generic layout whose kind comes from the caller: first goes to arg1, modifier to arg3, and
     * second through fourth go to arg4 through arg6. This matches branches 0, 8 and 9.
     */
    constructor(target: Any, first: Any, second: Any, third: Any, fourth: Any, modifier: Modifier, flags: Int, flags2: Int, kind: Int)
            : this(target, first, modifier, second, third, fourth, flags, flags2, kind)
    /**
     * Suits branches 2 and 3, which read arg1 and arg5 as the first pair and arg4 and arg6 as the
     * second. The callee then gets first, onFirstChange, second, onSecondChange, modifier.
     */
    constructor(target: Any, first: Function0<*>, onFirstChange: Function1<*, *>, second: Function0<*>, onSecondChange: Function1<*, *>, modifier: Modifier, flags: Int, flags2: Int, kind: Int)
            : this(target, first, modifier, second, onFirstChange, onSecondChange, flags, flags2, kind)
    /**
     * modifier is the second parameter here but still lands in arg3, which branch 12 and the
     * default branch pass directly after target.
     */
    constructor(target: Any, modifier: Modifier, first: Any, second: Any, third: Any, content: Function<*>, flags: Int, flags2: Int, kind: Int)
            : this(target, first, modifier, second, third, content, flags, flags2, kind)
    /**
     * number is stored in arg6, and branch 10 reads it back from there as Int?.
     */
    constructor(text: String, number: Int?, first: Function0<*>, second: Function0<*>, third: Function0<*>, modifier: Modifier, flags: Int, flags2: Int)
            : this(text, first, modifier, second, third, number, flags, flags2, 10)
    /**
     * Layout for kind 1: items goes to arg5 and otherItems to arg6. Branch 1 reads arg5, arg6,
     * arg1, arg4, arg3, which gives text, items, otherItems, first, second, modifier.
     */
    constructor(text: String, items: List<*>, otherItems: List<*>, first: Function0<*>, second: Function0<*>, modifier: Modifier, flags: Int, flags2: Int)
            : this(text, first, modifier, second, items, otherItems, flags, flags2, 1)
    /**
     * target holds text rather than the modifier. Branch 11 passes arg3 first to restore the
     * modifier-first order.
     */
    constructor(modifier: Modifier, text: String, otherText: String, items: List<*>, number: Int?, content: Function2<*, *, *>, flags: Int, flags2: Int)
            : this(text, otherText, modifier, items, number, content, flags, flags2, 11)
    /**
     * value is stored in the flags slot. Branch 6 passes it as a plain Int argument and builds the
     * changed flags from flags2 instead.
     */
    constructor(editor: ArticleEditorViewModel, selection: PhotoSelectionViewModel, options: TelroZoCallbacks, value: Int, first: Function0<*>, second: Function0<*>, third: Function0<*>, flags2: Int)
            : this(editor, first, options, second, third, selection, value, flags2, 6)
    /**
     * Layout for kind 7: overlay goes to arg5 and callback to arg6. Branch 7 restores the order
     * state, overlay, first, second, callback, modifier.
     */
    constructor(state: UiState, overlay: OverlayState, first: Function0<*>, second: Function0<*>, callback: Function1<*, *>, modifier: Modifier, flags: Int, flags2: Int)
            : this(state, first, modifier, second, overlay, callback, flags, flags2, 7)

    /**
     * The incoming Int is not read. The changed flags come from the value captured at
     * construction, with bit 1 set through updateChangedFlags, and the second flag value is passed
     * through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(comp: Composer, int: Int) = when (kind) {
        0 -> ButtonComposables.PageSlotActions(target as PageSlotListener, arg1 as Function0<Unit>, arg4 as Function0<Unit>, arg5 as Function0<Unit>, arg6 as Function0<Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        1 -> PhotoUploadUi.PhotoUploadContent(target as String, arg5 as List<*>, arg6 as List<*>, arg1 as Function0<Unit>, arg4 as Function0<Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        2 -> B_2.i(target as PickupsViewModel, arg1 as Function0<Unit>, arg5 as Function1<Any?, Unit>, arg4 as Function0<Unit>, arg6 as Function1<Any?, Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        3 -> B_2.h(target as PickupsUiState, arg1 as Function0<Unit>, arg5 as Function1<Any?, Unit>, arg4 as Function0<Unit>, arg6 as Function1<Any?, Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        4 -> UiHelpersKt.TorraVelContent(target as ActivationUiState, arg1 as Function0<Unit>, arg4 as Function0<Unit>, arg6 as Function1<Any?, Unit>, arg5 as Function0<Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        5 -> L1_2.p(target as FentezoButton, arg1 as Function1<Any?, Unit>, arg3 as Modifier, arg4 as TextFieldStyle, arg5 as AlertColors, arg6 as Map<*, *>, comp, updateChangedFlags(flags or 1), flags2)
        6 -> UiHelpers.PhotoSelectionRoute(target as ArticleEditorViewModel, arg6 as PhotoSelectionViewModel, arg3 as TelroZoCallbacks, flags, arg1 as Function0<Unit>, arg4 as Function0<Unit>, arg5 as Function0<Unit>, comp, updateChangedFlags(flags2 or 1))
        7 -> AppHelpers.SubscribeEmailSection(target as UiState, arg5 as OverlayState, arg1 as Function0<Unit>, arg4 as Function0<Unit>, arg6 as Function1<Any?, Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        8 -> L1_2.t(target as ShippingSectionState, arg1 as Function0<Unit>, arg4 as Function0<Unit>, arg5 as Function0<Unit>, arg6 as Function0<Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        9 -> UiHelpersKt.InfoRow(target as String, arg1 as String, arg4 as String, arg5 as String, arg6 as String, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        10 -> AppHelpers.ProductPurchaseScreen(target as String, arg6 as Int?, arg1 as Function0<Unit>, arg4 as Function0<Unit>, arg5 as Function0<Unit>, arg3 as Modifier, comp, updateChangedFlags(flags or 1), flags2)
        11 -> L1_2.f(arg3 as Modifier, target as String, arg1 as String, arg4 as List<*>, arg5 as Int?, arg6 as Function2<Any?, Any?, Unit>, comp, updateChangedFlags(flags or 1), flags2)
        // Kind 12 and the default branch take the Modifier as their second argument. Any kind
        // below 0 or above 12 reaches the default branch.
        12 -> AppHelpersKt.AnimatedContentBody(target as AnimatedContentState, arg3 as Modifier, arg1 as Function1<Any?, Any?>, arg4 as Alignment, arg5 as Function1<Any?, Any?>, arg6 as Function4<Any?, Any?, Any?, Any?, Unit>, comp, updateChangedFlags(flags or 1), flags2)
        else -> a_2.b(target as LiveDataHolder, arg3 as Modifier, arg1 as EnterAnimation, arg4 as ExitAnimation, arg5 as String, arg6 as Function3<Any?, Any?, Any?, Unit>, comp, updateChangedFlags(flags or 1), flags2)
    }
}
