/*
 * Draws a bell icon tinted with the text palette's icon color. When showBadge is true, it also
 * draws a small shape in the accent palette's badge color, offset from the icon. Both colors are
 * read from the value c.m returns for P_2.a, so the icon and the badge follow the same theme
 * source.
 */
package app.screens2

import Q.N_2
import Q.P_2
import Q.c1_2
import Y.o_2
import app.drawables.DrawableResources
import app.drawables.StringResources
import app.theme.ColorPalette
import app.theme.ColorTokens
import kotlin.jvm.internal.Lambda

class NotificationBellComposable(
    val showBadge: Boolean
) : Lambda<Unit>(2), Function2<o_2, Int, Unit> {
    override fun invoke(
        c: o_2,
        changed: Int
    ) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xb) == 2 && c.D()) {
            c.R()
            return
        }
        val painter = Bd.b_2.N(
            DrawableResources.ic_bell_24,
            c
        )
        // The label comes from the notifications accessibility string resource and is passed as
        // the icon's second argument.
        val icon: String = a.a_2.I(StringResources.notifications_inbox_access_accessibility, c)
        val colorsLocal = P_2.a
        val tint = (ColorTokens.toTextPalette(c.m(colorsLocal) as N_2).palette as ColorPalette).iconTint()
        c1_2.a(painter, icon, null, tint, c, 8, 4)
        // The badge is emitted only after the icon; with showBadge false, the icon is the only
        // output.
        if (showBadge) {
            // The fixed offsets 3 and -7 go to a_2.i on the base modifier k0.i_2.a, and d_2.k then
            // applies 10 to the result.
            val offsetX: Int = 3
            val offsetY: Int = -7
            val offsetModifier = androidx.compose.foundation.layout.d_2.k(
                androidx.compose.foundation.layout.a_2.i(k0.i_2.a, offsetX, offsetY),
                10
            )
            val badgeColor = (ColorTokens.toAccentPalette(c.m(colorsLocal) as N_2).accentPalette as ColorPalette).badgeBackground()
            F.p_2.a(
                androidx.compose.foundation.a_2.b(
                    offsetModifier,
                    badgeColor,
                    M.f_2.a
                ),
                c,
                0
            )
        }
    }
}
