package app.draft

/**
 * Upload queue callback that ignores its result; both shared instances behave the same.
 */
class NoOpActionLambda(private val variant: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // No-op action - does nothing
        Unit
    }

    companion object {
        val noOpFirst = NoOpActionLambda(0)
        val noOpSecond = NoOpActionLambda(1)
    }
}
