/*
 * Wraps the hide call on an overlay controller as a no-argument function object, for callers that
 * expect a lambda.
 */
package N6

import kotlin.jvm.internal.Lambda

/**
 * Hides the overlay when invoked.
 */
class ActionRunner(private val target: OverlayController, private val kind: Int) : Lambda<Any>(0), Function0<Any> {

    /**
     * Every kind value, including unknown ones, runs the same hide call and returns Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 -> { OverlayController.hide(target); Unit }
        1 -> { OverlayController.hide(target); Unit }
        else -> { OverlayController.hide(target); Unit }
    }
}
