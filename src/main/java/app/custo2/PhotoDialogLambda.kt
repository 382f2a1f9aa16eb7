/*
 * Composable content lambda with three behaviors chosen by variant. Variant 0 loads the photo's
 * URI through k4.s.k, with a crash icon as the error painter, and draws it at the measured width.
 * Variant 1 hands its fields to ga.h_2.e. Any other value shows content titled with the calendar
 * starting-date string through Bd.b_2.h. Fields are loosely typed and cast back per variant, so
 * each construction must store exactly what its variant reads.
 */
package app.custo2

import A.i0_2
import Aa.K_2
import C.n_2
import N.t0_2
import Sd.m0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.R
import java.time.YearMonth
import kotlin.jvm.internal.Lambda

class PhotoDialogLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * The first constructor sets 0; with the second, 1 selects the ga.h_2.e branch and any other
     * value the Bd.b_2.h branch.
     */
    val variant: Int
    val target: Any?
    val callback: Function1<*, *>
    val flag: Boolean
    val extra: Any?

    constructor(item: PhotoItem, callback: n_2, flag: Boolean, size: MutableState<*>) : super(2) {
        variant = 0
        target = item
        this.callback = callback
        this.flag = flag
        extra = size
    }

    /**
     * Field types depend on variant: for 1, target is a nullable String and extra a nullable click
     * function; otherwise target is a nullable Function0 and extra a nullable YearMonth.
     */
    constructor(target: Any?, flag: Boolean, extra: Any?, callback: Function1<*, *>, variant: Int) : super(2) {
        this.variant = variant
        this.target = target
        this.flag = flag
        this.extra = extra
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // target must hold a PhotoItem and extra a MutableState of IntSize, or the
                    // casts throw.
                    val item = target as PhotoItem
                    val uri = item.photo.uri
                    val errorPainter = Bd.b_2.N(R.drawable.ic_image_crash_24, composer)
                    composer.startReplaceGroup(1447298506)
                    val callback = this.callback
                    // Keyed on callback, the i0_2 wrapper is rebuilt only when callback changes,
                    // so k4.s.k receives the same function object between recompositions.
                    val callbackChanged = composer.changed(callback)
                    var stateAction = composer.rememberedValue()
                    if (callbackChanged || stateAction === Composer.Empty) {
                        stateAction = i0_2(1, callback)
                        composer.updateRememberedValue(stateAction)
                    }
                    val onState = stateAction as Function1<*, *>
                    composer.endReplaceGroup()
                    val painter = k4.s.k(uri, null, errorPainter, null, null, onState, composer, 512, 954)
                    val modifier = Modifier
                    // The context supplies the display density; for example, a measured width of
                    // 1080 pixels at density 2.75 becomes about 392.7 units.
                    val context = composer.consume(LocalContext)
                    // Width of the measured item, converted from pixels using the screen density
                    m0_2.f(
                        painter, null,
                        a2.j_2.X(
                            androidx.compose.foundation.layout.d_2.k(
                                modifier,
                                ((extra as MutableState<*>).value as IntSize).width /
                                    I4.g_2.m(context, "context").density,
                            ),
                            !flag, K_2(item, 5),
                        ),
                        null, D0.i_2.e, 0.0f, null, composer, 24624, 104,
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val flag = this.flag
                    val onClick = this.extra as Function0<*>?
                    ga.h_2.e(this.target as String?, flag, onClick, this.callback, composer, 0)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = a.a_2.I(R.string.calendar_starting_date_title, composer)
                    val icon = mj.g_2.z()
                    // The content is a composable lambda keyed -1062782290 that wraps t0_2 over
                    // flag, extra and callback.
                    val content = g0.g_2.b(
                        composer, -1062782290,
                        t0_2(this.flag, this.extra as YearMonth?, this.callback, 2),
                    )
                    Bd.b_2.h(
                        title, null, this.target as Function0<*>?, icon, 0L, 0L, 0L, content, null, false, null,
                        composer, 12582912, 0, 1906,
                    )
                }
            }
        }
    }
}
