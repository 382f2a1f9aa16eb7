package app.dispatchers

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer as b_2
import com.google.firebase.components.ComponentFactory as f_2
import com.google.firebase.components.Qualified as q_2
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * Builds an executor-backed object, picking the Executor key's qualifier by factoryIdentifier.
 */
class ExecutorDispatcherFactory(
    @JvmField val factoryIdentifier: Int
) : f_2<Any> {

    override fun create(container: b_2): Any {
        // 0, 1 and 2 map to Background, Lightweight and Blocking in that order. Any other value,
        // negatives included, falls through to UiThread.
        return when (factoryIdentifier) {
            0 -> {
                // The cast throws if the container returns anything that is not an Executor.
                val executor = container.get(q_2.qualified(Background::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(q_2.qualified(Lightweight::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(q_2.qualified(Blocking::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(q_2.qualified(UiThread::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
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
