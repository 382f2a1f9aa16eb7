/*
 * Provides preview content through a two-argument callback chosen by kind. Kinds 0 and 1 draw the
 * same bell icon with the literal label "test" and the text palette's icon tint. Any other kind
 * places ManageAccountContent inside a modifier aligned with k0.a_2.e. Each branch first tests the
 * changed flags, and when the bits under 0xb equal 2 and D() is true, it calls only R() and draws
 * nothing.
 */
package app.screens2

import Q.N_2
import Q.P_2
import Q.c1_2
import Y.o_2
import app.account.ManageAccount
import app.drawables.DrawableResources
import app.theme.ColorPalette
import app.theme.ColorTokens
import kotlin.jvm.internal.Lambda

class NotificationBellPreview(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // The test holds for changed 2 or 6, where bit 1 is set and bits 0 and 3 are
                // clear. It fails for 3 or 10, which fall through to drawing.
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    val painter = Bd.b_2.N(DrawableResources.ic_bell_24, composer)
                    c1_2.a(
                        painter,
                        "test",
                        null,
                        (ColorTokens.toTextPalette(composer.m(P_2.a) as N_2).palette as ColorPalette).iconTint(),
                        composer,
                        56,
                        4
                    )
                }
            }
            // This branch repeats branch 0 exactly, so bellIcon and secondBellIcon render the same
            // icon, label and tint.
            1 -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    val painter = Bd.b_2.N(DrawableResources.ic_bell_24, composer)
                    c1_2.a(
                        painter,
                        "test",
                        null,
                        (ColorTokens.toTextPalette(composer.m(P_2.a) as N_2).palette as ColorPalette).iconTint(),
                        composer,
                        56,
                        4
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // d_2.s on the base k0.i_2.a is combined with the alignment through b_2.a.a
                    // before ManageAccountContent receives it, along with zero flag values.
                    val modifier = androidx.compose.foundation.layout.d_2.s(k0.i_2.a, null, false, 3)
                    val alignment: k0.d_2 = k0.a_2.e
                    ManageAccount.ManageAccountContent(
                        androidx.compose.foundation.layout.b_2.a.a(modifier, alignment),
                        composer,
                        0,
                        0
                    )
                }
            }
        }
    }

    companion object {
        @JvmField
        val bellIcon = NotificationBellPreview(2, 0)

        @JvmField
        val secondBellIcon = NotificationBellPreview(2, 1)
    }
}
