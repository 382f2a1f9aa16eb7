/*
 * Supplies the image-loading placeholder as a four-argument lambda shared through one instance;
 * when drawn, it passes R.drawable.placeholder_gradient to BitUtils.image.
 */
package app.inbox

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.d_2
import com.valnoro.polabox.R
import compose.UiComposer
import image.LoadableImageScope
import image.LoadableImageState
import imaging.BitUtils
import kotlin.jvm.internal.Lambda
import scale.ScaleOptions

// Draws the gradient placeholder unless the composer can skip this group.
class LoadableImagePlaceholder(arity: Int) : Lambda<Unit>(arity), Function4<LoadableImageScope, LoadableImageState, UiComposer, Int, Unit> {
    override fun invoke(
        scope: LoadableImageScope,
        state: LoadableImageState,
        composer: UiComposer,
        flags: Int
    ) {
        // The mask keeps bits 0, 7 and 9, and skipping happens only when just bit 7 survives and
        // the composer allows it: flags 128 or 130 may skip, while flags 129 always draws.
        if ((flags and 0x281) != 128 || !composer.canSkip()) {
            BitUtils.image(
                b_2.l0(R.drawable.placeholder_gradient, composer),
                null,
                d_2.c,
                ScaleOptions.imageScale,
                null,
                composer,
                25008,
                104
            )
        } else {
            composer.skipGroup()
        }
    }

    /**
     * Arity 4 matches the four parameters of invoke.
     */
    companion object {
        @JvmField
        val instance = LoadableImagePlaceholder(4)
    }
}
