package app.dispatchers

import B9.b_2
import Gi.c0_2
import Kd.f_2
import Kd.q_2
import java.util.concurrent.Executor

/**
 * Builds an executor-backed object, picking the Executor key's qualifier by factoryIdentifier.
 */
class ExecutorDispatcherFactory(
    @JvmField val factoryIdentifier: Int
) : f_2 {

    override fun f(container: b_2): Any {
        // 0, 1 and 2 map to Jd.a_2, Jd.c_2 and Jd.b_2 in that order. Any other value, negatives
        // included, falls through to Jd.d_2.
        return when (factoryIdentifier) {
            0 -> {
                // The cast throws if the container returns anything that is not an Executor.
                val executor = container.o(q_2(Jd.a_2::class.java, Executor::class.java)) as Executor
                c0_2(executor)
            }
            1 -> {
                val executor = container.o(q_2(Jd.c_2::class.java, Executor::class.java)) as Executor
                c0_2(executor)
            }
            2 -> {
                val executor = container.o(q_2(Jd.b_2::class.java, Executor::class.java)) as Executor
                c0_2(executor)
            }
            else -> {
                val executor = container.o(q_2(Jd.d_2::class.java, Executor::class.java)) as Executor
                c0_2(executor)
            }
        }
    }

    /**
     * Shared instances, one per branch. FOURTH reaches the else branch through the value 3.
     */
    companion object {
        @JvmField
        val FIRST = ExecutorDispatcherFactory(0)

        @JvmField
        val SECOND = ExecutorDispatcherFactory(1)

        @JvmField
        val THIRD = ExecutorDispatcherFactory(2)

        @JvmField
        val FOURTH = ExecutorDispatcherFactory(3)
    }
}
