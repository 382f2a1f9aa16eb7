package app.scheduler

import v3.B_2
import v3.C_2

class MenuActionLambda(
    private val navigator: B_2,
    private val action: Int
) : () -> Any {
    /**
     * Only action 5 returns a value. Codes 1, 4 and any unknown code call navigator.n() and yield
     * Unit.
     */
    override fun invoke(): Any {
        when (action) {
            0 -> navigator.o("album_cover_options", false)
            1 -> navigator.n()
            2 -> navigator.m("newsletter")
            3 -> navigator.m("privacy_policy")
            4 -> navigator.n()
            5 -> return C_2(navigator.a, navigator.v)
            else -> navigator.n()
        }
        return Unit
    }
}
