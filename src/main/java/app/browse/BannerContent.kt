/*
 * Draws one banner when invoked with a composer, picking the call by kind and passing the captured
 * style, elevation, modifier and changedBits along unchanged.
 */
package app.browse

import B.O0_2
import Y.o_2
import Y.p_2
import androidx.appcompat.widget.L1_2
import app.promo.PromoBanner
import app.widgets.BannerModel
import k0.l_2

class BannerContent(
    private val data: Any?,
    private val style: O0_2,
    private val elevation: Float,
    private val modifier: l_2,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        // Kinds 0 and 1 cast data to BannerModel for L1_2.l, while 2 and every other value,
        // negatives included, cast it to PromoBanner for L1_2.i. A data object of the wrong type
        // for its kind throws ClassCastException.
        when (kind) {
            0 -> L1_2.l(data as BannerModel, style, elevation, modifier, composer, p_2.U(flags or 1), changedBits)
            1 -> L1_2.l(data as BannerModel, style, elevation, modifier, composer, p_2.U(flags or 1), changedBits)
            2 -> L1_2.i(data as PromoBanner, style, elevation, modifier, composer, p_2.U(flags or 1), changedBits)
            else -> L1_2.i(data as PromoBanner, style, elevation, modifier, composer, p_2.U(flags or 1), changedBits)
        }
    }
}
