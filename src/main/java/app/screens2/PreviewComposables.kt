/*
 * Supplies seven three-argument content callbacks, one per kind, each receiving a scope, the
 * composer and changed flags. Kinds 0 and 4 only run the changed-flag test and emit nothing. Kinds
 * 1 and 6 draw y0.c_2.L in the progress palette's indicator color, and kinds 2 and 3 draw a1.a
 * with an EmptyAction handler and BrandHeaderIconContent. Kind 5 builds a product list padded by
 * its scope. Every kind casts the scope first, so a scope of the wrong type throws
 * ClassCastException.
 */
package app.screens2

import F.V_2
import F.d0_2
import Q.N_2
import Q.P_2
import Q.a1
import Sd.m0_2
import Y.o_2
import app.theme.ColorPalette
import app.theme.ColorTokens
import app.theme.Dimensions
import kotlin.jvm.internal.Lambda

class PreviewComposables(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function3<Any, o_2, Int, Unit> {
    override fun invoke(scope: Any, composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                scope as d0_2
                // The bits under 0x51 are 0, 4 and 6. The test holds for changed 16 or 18 but not
                // for 17 or 80.
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                }
            }
            1 -> {
                scope as z.l_2
                // Kind 1 reads no changed flags, and the indicator color is looked up on every
                // call from the value composer.m returns for P_2.a.
                y0.c_2.L(
                    null,
                    (ColorTokens.toProgressPalette(composer.m(P_2.a) as N_2).palette as ColorPalette).indicatorColor(),
                    0.0f,
                    0.0f,
                    composer,
                    384,
                    9
                )
            }
            2 -> {
                scope as d0_2
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    // The primary and secondary actions differ only in the handler and the icon
                    // content passed. Both handlers are EmptyAction instances, and invoking either
                    // one has no effect.
                    a1.a(EmptyAction.primaryClick, null, false, null, BrandHeaderIconContent.primary, composer, 24582, 14)
                }
            }
            3 -> {
                scope as d0_2
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                } else {
                    a1.a(EmptyAction.secondaryClick, null, false, null, BrandHeaderIconContent.secondary, composer, 24582, 14)
                }
            }
            4 -> {
                scope as d0_2
                if ((changed and 0x51) == 16 && composer.D()) {
                    composer.R()
                }
            }
            5 -> {
                val contentPadding = scope as V_2
                // Mark the padding as changed or unchanged when the caller left it undecided
                val flags = if ((changed and 0xe) == 0) changed or (if (composer.g(contentPadding)) 4 else 2) else changed
                // Worked cases: changed 0 with composer.g false gives flags 2, which masks to 2
                // rather than 18, so the list is drawn. Changed 16 with g false gives 18, which
                // meets the test. Changed 16 with g true gives 20, which masks to 16 and draws.
                if ((flags and 0x5b) == 18 && composer.D()) {
                    composer.R()
                } else {
                    // The padding applied is the scope value of this call, so each new
                    // contentPadding reaches the list modifier directly.
                    val modifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.d_2.c,
                        contentPadding
                    )
                    val arrangement: F.d_2 = F.j_2.a
                    // Items are spaced by the current Dimensions spacing through F.j_2.g. Their
                    // content comes from LazyListComposable.productListContent, which reads
                    // SampleData.collectionProducts.
                    m0_2.h(
                        modifier,
                        null,
                        null,
                        false,
                        F.j_2.g(Dimensions.current(composer).spacing),
                        null,
                        null,
                        false,
                        LazyListComposable.productListContent,
                        composer,
                        100663296,
                        238
                    )
                }
            }
            else -> {
                // This branch covers kind 6, used by fallbackVisibleContent, and any higher kind;
                // it repeats kind 1.
                scope as z.l_2
                y0.c_2.L(
                    null,
                    (ColorTokens.toProgressPalette(composer.m(P_2.a) as N_2).palette as ColorPalette).indicatorColor(),
                    0.0f,
                    0.0f,
                    composer,
                    384,
                    9
                )
            }
        }
    }

    companion object {
        @JvmField
        val emptyContent = PreviewComposables(3, 0)

        @JvmField
        val visibleContent = PreviewComposables(3, 1)

        @JvmField
        val brandHeaderPrimaryAction = PreviewComposables(3, 2)

        @JvmField
        val brandHeaderSecondaryAction = PreviewComposables(3, 3)

        @JvmField
        val emptyTrailingContent = PreviewComposables(3, 4)

        @JvmField
        val paddedProductList = PreviewComposables(3, 5)

        @JvmField
        val fallbackVisibleContent = PreviewComposables(3, 6)
    }
}
