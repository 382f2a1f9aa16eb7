package assetpacks

import android.util.Log
import di.Provider
import java.util.concurrent.Callable
import java.util.concurrent.locks.ReentrantLock

/**
 * The asset-pack download sessions by id, changed one transaction at a time, with the service
 * that runs them and the packs' progress.
 */
class SessionRegistry(@JvmField val serviceProvider: Provider, @JvmField val packProgress: PackProgress) {
    @JvmField
    val sessions = HashMap<Int, SessionState>()

    private val lock = ReentrantLock()

    fun getSession(sessionId: Int): SessionState =
        sessions[sessionId] ?: throw PackProcessingException("Unknown session id $sessionId")

    fun <T> runInTransaction(task: Callable<T>): T {
        lock.lock()
        try {
            return task.call()
        } finally {
            lock.unlock()
        }
    }

    /** Writes to the system log at a [Log] priority, with a format and its arguments. */
    class SessionLogger(private val tag: String) {
        fun log(priority: Int, format: String, args: Array<Any>) {
            Log.println(priority, tag, String.format(format, *args))
        }
    }

    companion object {
        @JvmField
        val LOGGER = SessionLogger("AssetPackSessions")
    }
}
