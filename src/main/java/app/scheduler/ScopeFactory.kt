package app.scheduler

/**
 * Creates a coroutine scope whose context is combined with a new job.
 */
object ScopeFactory : Function0<A8.a_2> {

    /**
     * Each call creates a fresh job, so scopes from separate calls never share one.
     */
    override fun invoke(): A8.a_2 {
        val scope = Gi.H_2.c(Gi.P_2.c)
        val job = Gi.H_2.e()
        return A8.a_2(scope.b.n(job))
    }
}
