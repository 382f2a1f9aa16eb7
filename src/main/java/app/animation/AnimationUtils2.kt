/*
 * Wraps Compose Animatable in composable helpers that return a State following a changing target.
 * Each public helper picks a converter and spec and delegates to animateCore. animateCore
 * remembers one Animatable and one conflated channel per call site. It sends the newest target
 * after every committed composition, and a LaunchedEffect passes the channel to collectFlowStates,
 * which animates toward each target. The spec and finish listener are held in updated states, so
 * the running collector reads current values without restarting.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.channels.Channel

object AnimationUtils2 {
	/**
	 * animateFloat compares against this exact instance by identity, so only callers passing
	 * DefaultSpec get the rebuilt 0.01 threshold spec.
	 */
	val DefaultSpec: SpringSpec<Float> = spring()
	/**
	 * A threshold of 1 lets the Int animation settle once it is within one unit of the target.
	 */
	val ZeroSpec: SpringSpec<Int> = spring(visibilityThreshold = 1)

	@Composable
	fun animateDp(targetValue: Dp, animationSpec: FiniteAnimationSpec<Dp>, label: String = "DpAnimation"): State<Dp> {
		return animateCore(
			targetValue, Dp.VectorConverter, animationSpec,
			label = label, finishedListener = null,
		)
	}

	/**
	 * Animates towards [targetValue] with a visibility threshold of 0.01.
	 */
	@Composable
	fun animateFloat(
		targetValue: Float,
		animationSpec: FiniteAnimationSpec<Float>,
	): State<Float> {
		// The shared default spec is replaced by one that carries the threshold
		val rebuiltSpec: AnimationSpec<Float> =
			if (animationSpec === DefaultSpec) remember(0.01f) { spring(visibilityThreshold = 0.01f) }
			else animationSpec
		// Passing 0.01f also makes animateCore rebuild any other SpringSpec whose threshold
		// differs, keeping its damping and stiffness.
		return animateCore(
			targetValue, Float.VectorConverter,
			rebuiltSpec, 0.01f, "FloatAnimation", null,
		)
	}

	@Composable
	fun animateMaxLines(maxLines: Int): State<Int> {
		return animateCore(
			maxLines, Int.VectorConverter, ZeroSpec,
			label = "maxLines animation", finishedListener = null,
		)
	}

	@Composable
	fun <T, V : AnimationVector> animateCore(
		targetValue: T, converter: TwoWayConverter<T, V>,
		animationSpec: AnimationSpec<T>, visibilityThreshold: T? = null, label: String,
		finishedListener: ((T) -> Unit)?,
	): State<T> {
		val overrideState = remember { mutableStateOf<State<T>?>(null) }
		// Created once with the first target, so the first composition shows that value without
		// animating; later targets arrive only through the channel.
		val value = remember {
			Animatable(targetValue, converter, visibilityThreshold)
		}
		val currentFinishedListener = rememberUpdatedState(finishedListener)
		// Example: a spring with a different threshold and a requested threshold of 0.01f becomes
		// a new SpringSpec with the same damping ratio and stiffness. A tween, or a null
		// threshold, passes through unchanged.
		val updatedSpec: AnimationSpec<T> = if (visibilityThreshold != null && animationSpec is SpringSpec<*>) {
			if (animationSpec.visibilityThreshold != visibilityThreshold) {
				SpringSpec(animationSpec.dampingRatio, animationSpec.stiffness, visibilityThreshold)
			} else {
				animationSpec
			}
		} else {
			animationSpec
		}
		val currentSpec = rememberUpdatedState(updatedSpec)
		// CONFLATED keeps only the newest unread target, so several changes between frames
		// collapse into one.
		val channel = remember { Channel<T>(Channel.CONFLATED) }
		// Runs only after a composition commits, so targets from discarded compositions are never
		// sent.
		SideEffect {
			channel.trySend(targetValue)
		}
		// Keyed on the remembered channel, so one collector starts and runs until this call leaves
		// composition.
		LaunchedEffect(channel) {
			collectFlowStates(channel, value, currentSpec, currentFinishedListener)
		}
		return overrideState.value ?: value.asState()
	}
}
