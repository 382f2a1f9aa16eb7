package app.custo.ui

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PageNavigationAction(private val scope: CoroutineScope, state: J.C_2, private val `$mask0`: Int) :
    Lambda<Unit>(0), Function0<Unit> {
    private val state: J.z_2 = state

    /**
     * Mode 0 steps back and any other mode steps forward. Each call launches a separate coroutine
     * in scope.
     */
    override operator fun invoke(): Unit {
        if (`$mask0` == 0) {
            scope.launch(block = PreviousPageCoroutine(state))
        } else {
            scope.launch(block = NextPageCoroutine(state))
        }
    }
}
