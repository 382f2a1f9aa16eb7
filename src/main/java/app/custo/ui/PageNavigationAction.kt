/*
 * Each invoke launches a one-step page move in scope and returns without waiting for it. `$mask0`
 * 0 launches PreviousPageCoroutine; any other value launches NextPageCoroutine.
 */
package app.custo.ui

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageNavigationAction(private val scope: CoroutineScope, state: PagerState, private val `$mask0`: Int) :
    Lambda<Unit>(0), Function0<Unit> {
    private val state: PagerState = state

    override operator fun invoke(): Unit {
        if (`$mask0` == 0) {
            scope.launch(block = PreviousPageCoroutine(state))
        } else {
            scope.launch(block = NextPageCoroutine(state))
        }
    }
}
