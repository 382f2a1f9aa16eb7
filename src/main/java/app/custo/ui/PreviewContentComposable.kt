/*
 * Shows ThemedContent for the Visibility held in state and for items, inside a modifier built on
 * k0.i_2.a with d_2.d(1.0f) and d_2.e(300.0f). `$mask0` 0 adds the base palette's surface color
 * and passes flag 64; any other value adds no color and passes 3136. When the bits of p2 under 0xb
 * equal 2 and composer.D() is true, only composer.R() runs.
 */
package app.custo.ui

import Q.N_2
import Q.P_2
import Y.S
import editor.Visibility
import kotlin.jvm.internal.Lambda
import preview.ThemedContent
import app.theme.ColorPalette
import app.theme.ColorTokens

class PreviewContentComposable(private val state: S<Any?>, private val items: List<Any?>, private val onSelect: Function1<Any?, Unit>, private val `$mask0`: Int) :
    Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p: Any?, p2: Any?) {
        val composer = p as Y.o_2
        // Skips recomposition when the group is unchanged
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.D()) {
            composer.R()
        } else if (`$mask0` == 0) {
            // state must hold a Visibility, or the cast throws.
            val value = state.value as Visibility
            val modifier: k0.l_2 = androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.d(k0.i_2.a, 1.0f), 300.0f),
                (ColorTokens.toBasePalette(composer.m(P_2.a) as N_2).palette as ColorPalette).surfaceColor(),
                q0.G_2.a
            )
            ThemedContent(value, items, onSelect, modifier, composer, 64, 0)
        } else {
            val value = state.value as Visibility
            val modifier: k0.l_2 =
                androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.d_2.d(k0.i_2.a, 1.0f), 300.0f)
            ThemedContent(value, items, onSelect, modifier, composer, 3136, 0)
        }
    }
}
