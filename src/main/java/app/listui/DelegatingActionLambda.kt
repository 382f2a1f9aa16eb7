/*
 * Wraps a no-argument action: both kinds just run delegate, so kind never changes what happens.
 */
package app.listui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DelegatingActionLambda(
    private val kind: Int,
    private val delegate: Function0<Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> delegate.invoke()
            else -> delegate.invoke()
        }
    }
}
