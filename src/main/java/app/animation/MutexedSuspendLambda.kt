/*
 * Runs a suspend block as the single current mutation of a shared Z_2: the caller's job is placed
 * in an atomic slot, any job it displaces is cancelled, and the block then runs while holding the
 * shared mutex.
 */
package app.animation

import A.W_2
import A.X_2
import A.Z_2
import A.k
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.CancellationException

class MutexedSuspendLambda(val priority:Int, val mutatorMutex:Z_2, val block:suspend ()->Any?):suspend (CoroutineScope)->Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The !! requires a Job in the calling scope's context and throws NullPointerException if
        // there is none.
        val newMutation = X_2(priority, scope.coroutineContext[Job]!!)
        // Take over the current mutation unless one of higher priority is running
        while (true) {
            val oldMutation = mutatorMutex.a.get() as X_2?
            if (oldMutation != null && k.b(newMutation.a, oldMutation.a) < 0) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // If another caller changed the slot since it was read, the loop re-reads it and
            // checks priority again before retrying.
            if (mutatorMutex.a.compareAndSet(oldMutation, newMutation)) {
                if (oldMutation != null) {
                    oldMutation.b.cancel(W_2("Mutation interrupted", 0))
                }
                break
            }
        }
        return mutatorMutex.b.withLock {
            try {
                block()
            } finally {
                // Compare-and-set clears the slot only if it still holds this mutation, so a newer
                // mutation that already replaced it keeps its place.
                mutatorMutex.a.compareAndSet(newMutation, null)
            }
        }
    }

}
