package app.compose.content

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import app.compose.gesture.transform

/**
 * Holds the swipe state of our session: its scale, offset and rotation,
 * whether it is being dragged and its drag offset.
 * */
class SwipeState(
    val scale: MutableState<Float>,
    val offset: MutableState<Offset>,
    val rotation: MutableState<Float>,
    val rotationBehavior: AddressFragment,
    handle: GestureFunctionRef
) {
    val dragHandler = GoogleAuthApi(handle, this)

    /**
     * Serialises drag and fling mutations; swipeCollectorCoroutine locks it with dragHandler as
     * receiver.
     */
    val animatable = MutatorMutex()

    val isDragging: MutableState<Boolean> = mutableStateOf(false)

    val dragOffset: MutableState<Offset> = mutableStateOf(Offset.Zero)

    /**
     * Animates a fling transformation (either outwards or back towards
     * a normal state) with a [targetScale], [targetOffset] and [targetRotation].
     */
    suspend fun animateFling(
        targetScale: Float,
        targetOffset: Offset,
        targetRotation: Float,
        animationSpec: AnimationSpec<Float>
    ) {
        val initialScale = scale.value
        // Progress runs from 0 to 1, and each frame applies only the change since the previous
        // frame.
        var prevStep = 0f

        transform {
            AnimationState(initialValue = prevStep).animateTo(
                targetValue = 1f,
                animationSpec = animationSpec
            ) {
                val step = value
                val diff = step - prevStep
                prevStep = step

                // Scale is passed as a factor on the current value, so the absolute scale moves
                // linearly. For example, initial 2 and target 0.5 give 1.5 at halfway. Offset and
                // rotation diffs sum to their targets.
                update(
                    scale = (1f + (targetScale - 1f) * step) * initialScale / scale.value,
                    offset = targetOffset * diff,
                    rotation = targetRotation * diff
                )
            }
        }
    }

    /**
     * States the validity of our items current moved state via its [scale],
     * [offset], and [rotation].
     * */
    fun isMoved(): Boolean {
        // Tolerances absorb float rounding. The squared length is never negative, so only the
        // upper bound applies: a length under 0.001.
        return scale.value !in 0.999f..1.001f ||
            (offset.value.x * offset.value.x + offset.value.y * offset.value.y) !in
            -0.000001f..0.000001f ||
            rotation.value !in -0.001f..0.001f
    }
}
