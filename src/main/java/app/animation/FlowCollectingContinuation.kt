package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Starts an animation for every target taken from [channel]. When another target is already
 * queued, that newer one is used instead.
 */
internal suspend fun <T, V : AnimationVector> CoroutineScope.collectFlowStates(
	channel: Channel<T>,
	animatable: Animatable<T, V>,
	animationSpec: State<AnimationSpec<T>>,
	finishedListener: State<((T) -> Unit)?>,
) {
	for (target in channel) {
		// A target sent after this one has already arrived replaces it, so the animation heads for
		// the newest value.
		val newTarget = channel.tryReceive().getOrNull() ?: target
		launch {
			// An unchanged target launches nothing, so the finished listener runs only after an
			// animation that actually ran.
			if (newTarget != animatable.targetValue) {
				animatable.animateTo(newTarget, animationSpec.value)
				finishedListener.value?.invoke(animatable.value)
			}
		}
	}
}
