/*
 * Draws the placeholder_gradient image. All three shared instances, whatever their kind, take the
 * same path through drawPlaceholder, and the scope and state arguments are never read, so only the
 * composer and the changed flags affect the result.
 */
package app.screens2

import D0.L_2
import Sd.m0_2
import Y.o_2
import app.drawables.DrawableResources
import app.ui.compose5.f_2
import app.ui.compose5.v_2
import kotlin.jvm.internal.Lambda

class LoadableImageComposable(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function4<v_2, f_2, o_2, Int, Unit> {
    override fun invoke(scope: v_2, state: f_2, composer: o_2, changed: Int) {
        when (kind) {
            0 -> drawPlaceholder(composer, changed)
            1 -> drawPlaceholder(composer, changed)
            else -> drawPlaceholder(composer, changed)
        }
    }

    private fun drawPlaceholder(composer: o_2, changed: Int) {
        // The early exit needs the bits under 0x281 (bits 0, 7 and 9) to equal exactly 128,
        // meaning bit 7 is set and bits 0 and 9 are clear, and D() must also return true. For
        // example, 128 and 384 pass, while 129 and 640 do not.
        if ((changed and 0x281) == 128 && composer.D()) {
            composer.R()
            return
        }
        // The painter is resolved through the composer, then drawn with a null description and
        // content scale D0.i_2.g.
        val painter = android.support.v4.media.session.b_2.l0(DrawableResources.placeholder_gradient, composer)
        val contentDescription = null
        val contentScale: L_2 = D0.i_2.g
        m0_2.g(painter, contentDescription, androidx.compose.foundation.layout.d_2.c, contentScale, null, composer, 25008, 104)
    }

    companion object {
        @JvmField
        val gradientPlaceholder = LoadableImageComposable(4, 0)

        @JvmField
        val secondaryGradientPlaceholder = LoadableImageComposable(4, 1)

        @JvmField
        val fallbackGradientPlaceholder = LoadableImageComposable(4, 2)
    }
}
