/*
 * Bridges a one-argument frame callback to AnimateUtils.runFrame, turning the incoming Number into
 * nanoseconds as a Long and passing the captured settings unchanged.
 */
package app.animation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Hands each frame time to [AnimateUtils.runFrame] for the animation scope held in [offsetRef].
 */
class PointerOffsetLambda(
    val offsetRef: Ref.ObjectRef<Any?>,
    val threshold: Float,
    val layoutHolder: LayoutHolder,
    val parameters: AnimationResult,
    val onResult: (Any?) -> Any?
) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val timeNanos = (value as Number).toLong()
        // offsetRef.element must already hold an AnimationScope; null fails at !!.
        AnimateUtils.runFrame(
            offsetRef.element!! as AnimationScope,
            timeNanos,
            threshold,
            layoutHolder,
            parameters,
            onResult
        )
    }
}
