/*
 * Computes a fling target from the drag point and the destination, scaled by the config
 * sensitivity, and animates the state there with scale set to that sensitivity and rotation reset
 * to zero.
 */
package app.compose.content

import androidx.compose.ui.geometry.Offset
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Animates our item via [state] towards a given [destination] by consuming data submitted
 * via [config].
 * */
suspend fun flingOffsetCoroutine(
    state: SwipeState,
    config: DragConfig,
    destination: Offset
) {
    val sensitivity = config.sensitivity
    val dragOffset = state.dragOffset.value
    val offset = state.offset.value

    val dx = destination.x - dragOffset.x
    val dy = destination.y - dragOffset.y
    val dist = sqrt(dx * dx + dy * dy)

    val dragDist = dist * sensitivity
    // Example: dragOffset (0,0), destination (30,40), sensitivity 2 give dist 50, flingDist 100
    // and flingOffset (60,80); a negative dx flips the sign because atan only spans -90° to 90°.
    val flingDist = if (dx > 0) dragDist else -dragDist
    val flingAngle = atan((dy / dx).toDouble()).toFloat()
    val flingOffset = Offset(
        x = flingDist * cos(flingAngle),
        y = flingDist * sin(flingAngle)
    )

    state.animateFling(
        targetScale = sensitivity,
        targetOffset = destination - (dragOffset - offset) - flingOffset,
        targetRotation = 0f,
        animationSpec = config.animationSpec
    )
}
