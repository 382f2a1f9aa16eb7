/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine. Responses resume the continuation,
 * and failures resume it with the exception. Invoking the object as a function cancels the call.
 */
package network

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, Function1<Throwable?, Unit> {

    override fun onFailure(call: Call, e: IOException) {
        // A cancelled call's failure is not delivered, so the continuation is not resumed after
        // the call was cancelled.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    // Cancels the HTTP call; errors thrown while cancelling are ignored
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ignored: Throwable) {
        }
    }
}
