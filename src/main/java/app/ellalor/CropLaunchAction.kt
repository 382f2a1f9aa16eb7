package app.ellalor

import app.scheduler.DrawerStateCollector
import app.contentpage.RefreshStateCoroutine

// Launches one of the state coroutines in the given scope, chosen by kind.
class CropLaunchAction(
    val scope: Gi.E_2,
    val state: Q.G_2,
    val kind: Int,
) : () -> Any {

    /**
     * This constructor takes the arguments in swapped order and always uses kind 2.
     */
    constructor(state: Q.G_2, scope: Gi.E_2) : this(scope, state, 2)

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                Gi.H_2.w(scope, null, null, CropStateObserver(state), 3)
                return Unit
            }

            1 -> {
                Gi.H_2.w(scope, null, null, RefreshStateCoroutine(state, null), 3)
                return Unit
            }

            2 -> {
                // Launches the closing coroutine only if the state accepts the Closed value.
                if (state.a.d.invoke(Q.H_2.Closed)) {
                    Gi.H_2.w(scope, null, null, Q.t0_2(state, null), 3)
                }
                // Kind 2 returns true whether or not Closed was accepted; every other kind returns
                // Unit.
                return true
            }

            else -> {
                // Any kind other than 0, 1 or 2 launches the drawer state collector.
                Gi.H_2.w(scope, null, null, DrawerStateCollector(state, null), 3)
                return Unit
            }
        }
    }
}
