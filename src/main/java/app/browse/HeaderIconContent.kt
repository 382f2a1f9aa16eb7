/*
 * Draws one of two header elements for a composer. Kind 0 draws the logo image, and any other kind
 * draws a back icon with its text label, tinted with a colour from the theme palette.
 */
package app.browse

import Q.N_2
import Q.P_2
import Q.c1_2
import Y.o_2
import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.d_2
import app.drawables.DrawableResources
import app.image.ImageViews
import app.resources.StringResources
import app.text.TextResources
import app.theme.ColorPalette
import app.theme.ColorTokens
import k0.i_2

class HeaderIconContent(
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> {
                // Masking with 0xb keeps bits 0, 1 and 3. For changed = 6 the result is 2, so if
                // composer.D() also returns true only composer.R() runs and nothing is drawn. For
                // changed = 4 the result is 0, so the content always draws.
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    ImageViews.image(
                        b_2.l0(DrawableResources.ic_lanbedor_logo, composer), null,
                        d_2.m(i_2.a, 104, 24), null, null, composer, 432, 120,
                    )
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.R()
                } else {
                    c1_2.b(
                        b_2.C(), TextResources.string(StringResources.back, composer), null,
                        (ColorTokens.resolve(composer.m(P_2.a) as N_2).palette as ColorPalette).contentColor(),
                        composer, 0, 4,
                    )
                }
            }
        }
    }

    /**
     * The class holds nothing but kind, so these two shared instances cover both uses.
     */
    companion object {
        val logo = HeaderIconContent(kind = 0)
        val backIcon = HeaderIconContent(kind = 1)
    }
}
