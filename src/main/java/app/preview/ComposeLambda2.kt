/*
 * Wraps one of nine composable calls in a no-argument function object. The constructor stores an
 * integer selector, five untyped slots and an int, and invoke casts the slots to the parameter
 * types of the chosen target and calls it. Because the slots are typed Any?, an instance built
 * with the wrong values for its kind only fails when invoke runs. Casts to generic function types
 * check only the function arity, so a wrong parameter type surfaces later, when that function is
 * called.
 */
package app.preview

import androidx.compose.runtime.Composable
import app.display.ButtonComposables
import app.draft.DraftViewModel
import app.gesture.ConstantLambda
import app.ellalor.EllaLorViewModel
import app.custo2.PhotoSelectionViewModel
import app.inbox.NotificationInboxState
import app.ui.lambdas.TelroZoCallbacks
import app.config.StateHolder

/**
 * Forwarding lambda: `kind` selects the target composable; state1-state5 hold the
 * forwarded arguments and state6 an int argument used by kind 4.
 */
internal class ComposeLambda2(
    private val kind: Int,
    private val state1: Any?,
    private val state2: Any?,
    private val state3: Any?,
    private val state4: Any?,
    private val state5: Any?,
    private val state6: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Any kind outside 0..7, negative values included, falls through to the else branch.
        when (kind) {
            // The Function0 from state5 is passed before the Function1 from state4, so slot order
            // does not follow parameter order here.
            0 -> ButtonComposables.EditorScreen(
                state1 as OptionsViewModel,
                state2 as PhotoSelectionViewModel,
                state3 as TelroZoCallbacks,
                state5 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                state4 as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
            )
            // This kind is the only one that passes the five slots in slot order.
            1 -> ButtonComposables.EllaLorScreen(
                state1 as EllaLorViewModel,
                state2 as PhotoSelectionViewModel,
                state3 as TelroZoCallbacks,
                state4 as ItemCallback,
                state5 as kotlin.jvm.functions.Function0<kotlin.Unit>,
            )
            // state4 is passed before state3; the two function slots are easy to swap when
            // building an instance.
            2 -> ButtonComposables.NotificationInboxList(
                state1 as NotificationInboxState,
                state2 as StateHolder,
                state4 as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
                state3 as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
                state5 as ConstantLambda,
            )
            // The three function arguments come from state5, state3 and state4, in that order.
            3 -> com.bumptech.glide.ColorTone.TitleEditionScreen(
                state1 as MutableStateHolder,
                state2 as TemplateViewModel,
                state5 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                state3 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                state4 as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
            )
            // This is the only kind that reads state6. state4 and state5 are not passed directly
            // but wrapped in a ComposeLambda with selector 6 as the last argument, and every other
            // parameter gets a fixed null, false, 0f or 0L.
            4 -> ScaffoldComposable.Scaffold(
                null, null,
                state1 as @Composable () -> Unit,
                state2 as (@Composable () -> Unit)?,
                null,
                state3 as @Composable () -> Unit,
                state6,
                false, null, false, null, 0f, 0L, 0L, 0L, 0L, 0L,
                ComposeLambda(6, state5, state4),
            )
            // The Function0 from state5 comes first, then the ones from state2 to state4.
            5 -> DraftsScreen(
                state1 as DraftViewModel,
                state5 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                state2 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                state3 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                state4 as kotlin.jvm.functions.Function0<kotlin.Unit>,
            )
            // state2 and state3 must hold Strings here, not functions.
            6 -> android.support.v4.media.session.b_2.f(
                state1 as DraftViewModel,
                state2 as String,
                state3 as String,
                state5 as kotlin.jvm.functions.Function0<kotlin.Unit>,
                state4 as kotlin.jvm.functions.Function0<kotlin.Unit>,
            )
            // The slots are forwarded uncast, so the wrapper decides how to use them.
            7 -> (state1 as ComposableLambdaWrapper).invoke(state2, state3, state5, state4)
            else -> ConfigSection(
                state1 as kotlin.collections.List<*>,
                state4 as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
                state2 as kotlin.jvm.functions.Function2<Any?, Any?, kotlin.Unit>,
                state3 as kotlin.jvm.functions.Function1<Any?, kotlin.Unit>,
                state5 as kotlin.jvm.functions.Function0<kotlin.Unit>,
            )
        }
    }
}
