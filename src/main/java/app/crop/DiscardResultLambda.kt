/*
 * Provides a shared one-argument callback that accepts any value and does nothing.
 */
package app.crop

import kotlin.jvm.internal.Lambda

class DiscardResultLambda(arity: Int) : Lambda<Unit>(arity), (Any) -> Unit {

    override operator fun invoke(it: Any) = Unit

    companion object {
        @JvmField
        val IGNORE = DiscardResultLambda(1)
    }

}
