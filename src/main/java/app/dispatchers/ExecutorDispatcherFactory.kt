/*
 * Builds coroutine dispatchers for a Firebase component container. On each call to create, an
 * instance looks up one qualified Executor from the container and wraps it with
 * asCoroutineDispatcher. The integer the instance was built with chooses the qualifier, and four
 * shared instances cover the four qualifiers.
 */
package app.dispatchers

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

/**
 * factoryIdentifier is fixed at construction, so a given instance always yields a dispatcher over
 * the same qualified Executor.
 */
class ExecutorDispatcherFactory(
    @JvmField val factoryIdentifier: Int
) : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // 0, 1 and 2 map to Background, Lightweight and Blocking in that order. Any other value,
        // negatives included, falls through to UiThread.
        return when (factoryIdentifier) {
            0 -> {
                // The container result is cast to Executor, so anything else registered under this
                // qualifier fails here with a ClassCastException.
                val executor = container.get(Qualified.qualified(Background::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            1 -> {
                val executor = container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            2 -> {
                val executor = container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
            else -> {
                val executor = container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)) as Executor
                executor.asCoroutineDispatcher()
            }
        }
    }

    /**
     * FIRST through FOURTH hold identifiers 0 to 3; FOURTH's 3 reaches the else branch and so gets
     * the UiThread executor.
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
