package app.compose.content

import androidx.compose.ui.geometry.Offset

/**
 * Animates [state] back to its untransformed scale, offset and rotation
 * using the animation spec of [config].
 */
suspend fun flingAnimationCoroutine(state: SwipeState, config: DragConfig) {
    val animationSpec = config.animationSpec

    // Targets are relative. Scale multiplies, so 1/scale returns to 1 (scale 2 gives 0.5). Negated
    // offset and rotation deltas cancel the current values.
    val outScale = (1f / state.scale.value)
    val outOffsetDiff = with(state.offset.value) { Offset(-x, -y) }

    val factor = (state.rotation.value)
    val outRotation = -factor

    state.animateFling(
        outScale,
        outOffsetDiff,
        outRotation,
        animationSpec
    )
}
