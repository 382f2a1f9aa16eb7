package app.compose.content

import androidx.compose.foundation.MutatePriority

/**
 * Runs [onSwipe] on the drag handler of [state] while holding its mutex with the priority
 * [detector], flagging [SwipeState.isDragging] for as long as it runs.
 * */
suspend fun swipeCollectorCoroutine(
    state: SwipeState,
    detector: MutatePriority,
    onSwipe: suspend GoogleAuthApi.() -> Unit
) {
    // A mutate with equal or higher priority cancels this block; finally still clears isDragging.
    state.animatable.mutateWith(state.dragHandler, detector) {
        state.isDragging.value = true
        try {
            onSwipe()
        } finally {
            state.isDragging.value = false
        }
    }
}
