/*
 * Runs a collapse sequence: after 500 ms it sets COLLAPSED, notifies the caller, then resets the
 * state to INITIAL 50 ms later.
 */
package app.animation3

import androidx.compose.runtime.MutableState
import app.cart.ui2.AnimationState
import kotlinx.coroutines.delay

suspend fun CollapseAnimation(
    animationState: MutableState<AnimationState>,
    onAnimationFinished: () -> Unit
) {
    delay(500L)
    animationState.value = AnimationState.COLLAPSED
    onAnimationFinished()
    delay(50L)
    animationState.value = AnimationState.INITIAL
}
