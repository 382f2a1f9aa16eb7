package app.compose.content

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import kotlinx.coroutines.CoroutineScope

/**
 * Creates a new intent of the drag interaction through gestures. This lets us configure specific
 * drag properties like sensitivity and animation according to our needs.
 * */
class DragConfig(
    val state: SwipeState,
    val coroutineScope: CoroutineScope
) {

    /**
     * Defines the scaling sensitivity of the interaction.
     *
     * Increasing this, will result in higher scale of the moving item,
     * and vice versa.
     * */
    val sensitivity = 2f

    /**
     * Defines the animation of the interaction. This is used by both
     * the fling and the settle animations.
     * */
    val animationSpec: AnimationSpec<Float> =
        SpringSpec(stiffness = 200f)
}
