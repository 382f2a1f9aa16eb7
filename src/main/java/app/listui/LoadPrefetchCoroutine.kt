/*
 * Suspends through two calls on the view model. The first always runs with the AnimationConfig
 * held by uiState, and the second runs only when enabledState holds true after the first returns.
 */
package app.listui

import animation.AnimationConfig
import prefetch.LazyValue
import prefetch.PrefetchViewModel
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun loadPrefetch(viewModel: PrefetchViewModel, uiState: LazyValue) {
    val state = uiState.value as AnimationConfig
    // Each call gets the continuation directly, so it can finish at once or resume the caller
    // later.
    suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
        com.bumptech.glide.c_2.animateLottie(
            viewModel,
            state,
            0,
            false,
            0.0f,
            null,
            0.0f,
            null,
            false,
            continuation,
            2046
        )
    }
    if (viewModel.enabledState.value as Boolean) {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            com.bumptech.glide.d_2.q0(viewModel, continuation)
        }
    }

}
