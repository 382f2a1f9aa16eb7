package app.telrozo

import kotlinx.coroutines.CoroutineScope

/**
 * Runs J.z_2.g for the given page within the launching coroutine.
 */
fun LoadCoverCoroutine(state: J.z_2, page: Int): suspend CoroutineScope.() -> Unit = {
    J.z_2.g(state, page)
}
