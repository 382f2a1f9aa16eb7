package app.lambdas

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

internal class RetryCollector(
    private val delayMillis: Float,
    private val source: AnimationSpec<Float>,
    private val sink: Ref.FloatRef,
) {
    suspend operator fun invoke(value: ScrollScope) {
        // Animates from 0.0 up to delayMillis with source; each step scrolls value by the
        // distance since the last step, and sink adds up what was consumed, starting at 0.
        animate(0.0f, delayMillis, animationSpec = source) { current, _ -> sink.element += value.scrollBy(current - sink.element) }
    }
}
