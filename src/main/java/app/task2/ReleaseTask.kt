/*
 * One Runnable type carries five untyped slots, and each kind casts them to the types it needs.
 * The release path flushes and releases the track. Its finally block then notifies an optional
 * listener on the handler's thread, opens a ReleaseSignal, and counts down AudioOutput's pending
 * releases under AudioOutput.releaseLock.
 */
package app.task2

import android.media.AudioTrack
import android.os.Handler
import app.audio.ReleaseListener
import app.dispatch6.DispatchRunnable
import app.sync.ReleaseSignal
import com.facebook.internal.security.OidcSecurityUtil
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.y_2
import v2.AudioOutput
import v2.CustoRepository

// kind 0 runs the OIDC key lookup; any other kind releases an AudioTrack off the main thread.
class ReleaseTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Each slot must hold the exact type for its kind, or a ClassCastException is
                // thrown before any work starts.
                val url = first as URL
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition
                OidcSecurityUtil.a(url, second as y_2, third as String, lock, condition)
            }
            else -> {
                val audioTrack = first as AudioTrack
                val listener = second as ReleaseListener?
                val handler = third as Handler
                val config = fourth as CustoRepository?
                val releaseSignal = fifth as ReleaseSignal
                // Cleanup sits in finally so that a throwing flush or release still notifies the
                // listener and waiters and decrements the counter.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The post is skipped once the handler's thread has died, because its looper
                    // could no longer run the callback.
                    if (listener != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(DispatchRunnable(5, listener, config))
                    }
                    releaseSignal.open()
                    synchronized(AudioOutput.releaseLock) {
                        // The shared release executor is shut down once no release is pending.
                        if (--AudioOutput.pendingReleaseCount == 0) {
                            AudioOutput.releaseExecutor.shutdown()
                            // Example: with two pending releases, the first task lowers the count
                            // from 2 to 1, and the second lowers it from 1 to 0, shuts the
                            // executor down and clears it.
                            AudioOutput.releaseExecutor = null
                        }
                    }
                }
            }
        }
    }
}
