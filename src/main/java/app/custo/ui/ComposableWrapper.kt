/*
 * Packs the arguments of one of four composable calls into a two-argument function object, and
 * `$mask0` selects which call runs. Each constructor stores its arguments in the shared, loosely
 * typed fields. The first constructor fixes `$mask0` to 1 and the second to 3, while the third
 * takes it from the caller. invoke casts its first argument to Y.o_2 and casts the fields back to
 * the types the chosen call needs, so a field of the wrong type throws ClassCastException.
 */
package app.custo.ui

import A.t0_2
import W.O_2
import Y.S
import kotlin.jvm.internal.Lambda
import textedition.TextEditionHeader

class ComposableWrapper : Lambda<Unit>, Function2<Any?, Any?, Unit> {
    /**
     * Values other than 0, 1 and 2 go to the else branch of invoke, which is where the second
     * constructor's 3 leads.
     */
    private val `$mask0`: Int
    /**
     * Cases 0 and 3 set bit 0 before calling Y.p_2.U, case 2 sets it on U's result, and case 1
     * passes mask2 unchanged as the first argument of O_2.d.
     */
    private val mask2: Int
    private val content: Any?
    private val modifier: Any?
    private val onClick: Any?
    private val colors: Any?
    private val state: Any?
    private val onSelect: Any?

    constructor(mask2: Int, content: Function2<Any?, Any?, Unit>, modifier: Function3<Any?, Any?, Any?, Unit>,
                onClick: Function2<Any?, Any?, Unit>, colors: Function2<Any?, Any?, Unit>, state: W.F_2,
                onSelect: Function2<Any?, Any?, Unit>) : super(2) {
        `$mask0` = 1
        this.mask2 = mask2
        this.content = content
        this.modifier = modifier
        this.onClick = onClick
        this.colors = colors
        this.state = state
        this.onSelect = onSelect
    }

    /**
     * Fixes `$mask0` to 3, so invoke ends in androidx.compose.animation.a_2.f.
     */
    constructor(content: t0_2<Any?>, onSelect: Function1<Any?, Unit>, modifier: k0.l_2, onClick: z.w_2, colors: z.x_2,
                state: Function3<Any?, Any?, Any?, Unit>, mask2: Int) : super(2) {
        `$mask0` = 3
        this.content = content
        this.onSelect = onSelect
        this.modifier = modifier
        this.onClick = onClick
        this.colors = colors
        this.state = state
        this.mask2 = mask2
    }

    /**
     * Only this constructor can reach cases 0 and 2, since it takes `$mask0` as given.
     */
    constructor(content: Any?, modifier: Any?, onClick: Any?, colors: Any?, state: Any?, onSelect: Any?, mask2: Int,
                `$mask0`: Int) : super(2) {
        this.`$mask0` = `$mask0`
        this.content = content
        this.modifier = modifier
        this.onClick = onClick
        this.colors = colors
        this.state = state
        this.onSelect = onSelect
        this.mask2 = mask2
    }

    override fun invoke(p: Any?, p2: Any?) {
        val composer = p as Y.o_2
        when (`$mask0`) {
            0 -> {
                // For mask2 = 4 this passes U(5), while case 2 would pass U(4) or 1.
                val flags: Int = Y.p_2.U(mask2 or 1)
                TextEditionHeader(content as S<Any?>, modifier as String, onClick as TextEditionViewModel,
                    colors as Function0<Unit>, state as Function0<Unit>, onSelect as Function1<Any?, Unit>, composer, flags)
            }
            1 -> {
                // Skips recomposition when the group is unchanged
                if (((p2 as Number).toInt() and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // Reached when the low two bits of p2 are not 2 or composer.D() is false. The
                    // trailing argument is always 0.
                    O_2.d(mask2, content as Function2<Any?, Any?, Unit>, modifier as Function3<Any?, Any?, Any?, Unit>,
                        onClick as Function2<Any?, Any?, Unit>, colors as Function2<Any?, Any?, Unit>, state as W.F_2,
                        onSelect as Function2<Any?, Any?, Unit>, composer, 0)
                }
            }
            2 -> {
                val flags: Int = Y.p_2.U(mask2) or 1
                (content as g0.b_2).h(modifier, onClick, colors, state, onSelect, composer, flags)
            }
            else -> {
                val flags: Int = Y.p_2.U(mask2 or 1)
                androidx.compose.animation.a_2.f(content as t0_2<Any?>, onSelect as Function1<Any?, Unit>, modifier as k0.l_2,
                    onClick as z.w_2, colors as z.x_2, state as Function3<Any?, Any?, Any?, Unit>, composer, flags)
            }
        }
    }

}
