/*
 * Renders one pager page; the second argument is an index into items and the third is the Y.o_2.
 * It builds a modifier from Dimens medium and the base palette's background color. It attaches an
 * OffsetSizeLambda in mode 0 over offsetState and sizeState and a PageShadowDrawLambda in mode 0,
 * then hands everything to TextItemEditor with the layer palette's background.
 */
package app.custo.ui

import Q.N_2
import Q.P_2
import Y.J0_2
import Y.S
import app.gesture.TextItemEditor
import kotlin.jvm.internal.Lambda
import pages.EditorPage
import app.theme.ColorPalette
import app.theme.ColorTokens
import theme.Dimens

class PagerPageLambda(private val items: List<Any?>, private val content: Function2<Any?, Any?, Unit>, private val pageModifier: Function1<Any?, Unit>, private val offsetState: S<Any?>, private val sizeState: S<Any?>, private val color: Long, private val brush: s0.i_2) :
    Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(p2: Any?, p3: Any?, p4: Any?, p5: Any?) {
        val page: Int = (p3 as Number).toInt()
        val composer = p4 as Y.o_2
        // Throws when page is outside items, and the cast fails unless the element is an
        // EditorPage.
        val item = items.get(page) as EditorPage
        val colorsKey: J0_2 = P_2.a
        val background: Long = (ColorTokens.toLayerPalette(composer.m(colorsKey) as N_2).palette as ColorPalette).backgroundColor()
        val modifier: k0.l_2 = androidx.compose.foundation.a_2.b(
            androidx.compose.foundation.layout.a_2.l(k0.i_2.a, Dimens.current(composer).medium),
            (ColorTokens.toBasePalette(composer.m(colorsKey) as N_2).palette as ColorPalette).backgroundColor(),
            q0.G_2.a
        )
        composer.W(339921027)
        // A new OffsetSizeLambda is built only when composer.M() returns Y.k.a, and is then passed
        // to composer.h0. Otherwise the returned object is used, keeping the states it was built
        // with.
        var rememberedValue: Any? = composer.M()
        if (rememberedValue === Y.k.a) {
            rememberedValue = OffsetSizeLambda(offsetState, sizeState, 0)
            composer.h0(rememberedValue)
        }
        val onPositioned = rememberedValue as Function1<Any?, Unit>
        composer.t(false)
        val pageizedDrawWithContent: k0.l_2 = androidx.compose.ui.draw.a_2.c(
            androidx.compose.ui.layout.a_2.d(modifier, onPositioned),
            PageShadowDrawLambda(color, brush, 0)
        )
        TextItemEditor(item, content, pageizedDrawWithContent, background, pageModifier, composer, 0, 0)
    }
}
