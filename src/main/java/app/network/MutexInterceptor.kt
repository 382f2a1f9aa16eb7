package app.network

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Interceptor
import okhttp3.Response

class MutexInterceptor(
    private val action: suspend () -> Unit
) : Interceptor {

    private val mutex = Mutex()

    /**
     * Each call runs action under this instance's lock, so concurrent requests run it one at a
     * time. The lock is released before proceeding, so the requests themselves still run in
     * parallel. If action throws, the request is not sent.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Blocks the request thread until the action has run under the lock
        runBlocking {
            mutex.withLock {
                action()
            }
        }
        return chain.proceed(chain.request())
    }
}
