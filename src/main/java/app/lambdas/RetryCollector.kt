package app.lambdas

import app.animation.AnimateUtils
import app.animation.AnimationSpec
import kotlin.jvm.internal.v_2

internal class RetryCollector(
    private val delayMillis: Float,
    private val source: AnimationSpec,
    private val sink: v_2,
) {
    suspend operator fun invoke(value: FlowScope) {
        // Animates from 0.0 up to delayMillis with source, handing sink and value to a
        // StepCollector that starts at 0.
        AnimateUtils.animate(0.0f, delayMillis, source, StepCollector(sink, value, 0), 4)
    }
}
