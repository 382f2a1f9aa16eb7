/*
 * Draws with color and brush on the received object. Mode 0 calls b() and then s0.d_2.l, and any
 * other mode calls s0.d_2.d.
 */
package app.custo.ui

import kotlin.jvm.internal.Lambda

class PageShadowDrawLambda(private val color: Long, private val brush: s0.i_2, private val `$mask0`: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p: Any?): Unit {
        if (`$mask0` == 0) {
            (p as F0.G_2).b()
            s0.d_2.l(p, color, 0L, 0L, 0.0f, brush, 110)
        } else if (`$mask0` == 1) {
            s0.d_2.d(p as s0.e_2, color, 0.0f, 0L, brush, 110)
        } else {
            s0.d_2.d(p as s0.e_2, color, 0.0f, 0L, brush, 110)
        }
    }
}
