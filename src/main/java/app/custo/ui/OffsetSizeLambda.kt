/*
 * Serves two uses picked by `$mask0`. With 0 it takes a D0.r_2 and stores an offset in offsetState
 * and a size in sizeState. With any other value the roles change: offsetState holds a c1.k size
 * and sizeState is set to true.
 */
package app.custo.ui

import Y.S
import editor.sizeValue
import kotlin.jvm.internal.Lambda

class OffsetSizeLambda(private val offsetState: S<Any?>, private val sizeState: S<Any?>, private val `$mask0`: Int) :
    Lambda<Unit>(1), Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?): Unit {
        if (`$mask0` == 0) {
            val coordinates = p1 as D0.r_2
            val parent: D0.r_2? = coordinates.x()
            // When x() returns null, p0.c_2.b is stored as the offset.
            val offset: Long = if (parent != null) parent.g(coordinates, p0.c_2.b) else p0.c_2.b
            offsetState.value = p0.c_2(offset)
            val size: Long = coordinates.l()
            sizeState.value = c1.k(size)
        } else {
            val size: Long = (p1 as c1.k).a
            // Flags a resize once a size has already been stored
            if (!c1.k.a(sizeValue(offsetState), 0L)) {
                // The check reads offsetState before the next line overwrites it, so it tests the
                // previously stored size.
                sizeState.value = true
            }
            offsetState.value = c1.k(size)
        }
    }
}
