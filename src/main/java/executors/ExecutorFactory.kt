/*
 * Looks up one of four Executor bindings in the container by kind, keying each on a q_2 of a
 * marker class and Executor, and wraps the result in c0_2. The companion holds one shared factory
 * per kind, and any kind above 2 takes the fourth binding.
 */
package executors

import B9.b_2
import Gi.c0_2
import Jd.c_2
import Jd.d_2
import Kd.f_2
import Kd.q_2
import java.util.concurrent.Executor

class ExecutorFactory(
    private val kind: Int
) : f_2 {
    override fun f(container: b_2): Any {
        val executor = when (kind) {
            0 -> container.o(q_2(Jd.a_2::class.java, Executor::class.java))
            1 -> container.o(q_2(c_2::class.java, Executor::class.java))
            2 -> container.o(q_2(Jd.b_2::class.java, Executor::class.java))
            else -> container.o(q_2(d_2::class.java, Executor::class.java))
        }
        return c0_2(executor as Executor)
    }

    companion object {
        val backgroundExecutor = ExecutorFactory(0)
        val uiExecutor = ExecutorFactory(1)
        val lightWeightExecutor = ExecutorFactory(2)
        val sequentialExecutor = ExecutorFactory(3)
    }
}
