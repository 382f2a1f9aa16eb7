/*
 * Plays a Lottie indicator segment chosen by the ordinal of the drop state, suspending until
 * animate returns.
 */
package app.editor.pages

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.delay

suspend fun AnimateIndicatorCoroutine(
    state: DropState,
    animatable: LottieAnimatable,
    speed: Float,
    animation: LottieCompositionResult,
) {
    // The first constant waits 200 ms and then plays progress 0 to 200/speed. The second plays the
    // whole clip backward. Any later constant plays 200/speed to 1. With speed 400 the split point
    // is 0.5.
    when (state.ordinal) {
        0 -> {
            delay(200)
            animatable.animate(
                animation.value,
                clipSpec = LottieClipSpec.Progress(0f, 200 / speed),
            )
        }

        1 -> {
            animatable.animate(
                animation.value,
                speed = -1f,
            )
        }

        else -> {
            animatable.animate(
                animation.value,
                clipSpec = LottieClipSpec.Progress(200 / speed, 1f),
            )
        }
    }
}
