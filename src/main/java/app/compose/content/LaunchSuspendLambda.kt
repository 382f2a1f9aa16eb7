/*
 * When invoked, runs an ApplyColorContinuation over the stored start and end offsets, pager state
 * and animatable through AnimationUtils2.runOnState.
 */
package app.compose.content

import Y.S
import app.animation.AnimationUtils2
import kotlinx.coroutines.CoroutineScope

class LaunchSuspendLambda(
    private val startOffset: Float,
    private val endOffset: Float,
    private val pagerState: SwipeState,
    private val animatable: S,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        AnimationUtils2.runOnState(
            pagerState,
            ApplyColorContinuation(startOffset, endOffset, pagerState, animatable, null),
        )
    }
}
