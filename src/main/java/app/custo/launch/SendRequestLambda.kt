/*
 * Sends a GET for a URL on the ContentExporter's OkHttp client and suspends until the asynchronous
 * call ends, resuming with the Response or with the IOException. Before it sends, it creates the
 * logger registry if none exists and passes a method-and-URL message to each registered sink.
 */
package app.custo.launch

import logdispatch.LoggerRegistry as LogDispatcher
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

suspend fun ContentExporter.sendRequest(url: String): Response {
    return suspendCoroutine { cont ->
        val request = Request.Builder().url(url).get().build()
        val message = "sendRequest - ${request.method} ${request.url}"
        if (LogDispatcher.instance == null) {
            LogDispatcher.instance = LogDispatcher()
        }
        LogDispatcher.instance?.loggers?.forEach { sink ->
            try {
                sink.log("OkHttpRequestSender", 5, message, null)
            } catch (e: Throwable) {
                // a failing log sink must not stop the request
            }
        }
        // If newCall or enqueue throws synchronously, the continuation is resumed with that error,
        // so the caller fails instead of staying suspended with no callback ever coming.
        try {
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // The Response goes to the caller still open, so closing it is the caller's
                    // job.
                    cont.resume(response)
                }
            })
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }
}
