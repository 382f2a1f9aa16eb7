package app.ellalor

import android.support.v4.media.session.b_2
import app.delegates.DelegatingHandler

// Calls the crop overlay again with the captured arguments when it is recomposed.
class CropOverlayContent(
    val cropArea: PageData,
    val brightness: Float,
    val contrast: Float,
    val gain: Float,
    val stage: Float,
    val bias: DelegatingHandler,
    val layout: q0.n_2,
    val fullScreen: Long,
    val changed: Int,
) : (Y.o_2, Int) -> Unit {

    /**
     * Ignores the incoming flags and passes the captured changed, with its lowest bit set, through
     * Y.p_2.U.
     */
    override fun invoke(composer: Y.o_2, ignoredChanged: Int) {
        b_2.b(cropArea, brightness, contrast, gain, stage, bias, layout, fullScreen, composer, Y.p_2.U(changed or 1))
    }
}
