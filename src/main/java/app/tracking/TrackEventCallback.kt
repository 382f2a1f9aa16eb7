/*
 * Adapts one optional callback to Volley's success and error listeners and to a Play services task
 * listener, so the same result handler serves both kinds of request.
 */
package app.tracking

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnSuccessListener

internal class TrackEventCallback(
    val responseKind: Int,
    private val callback: ((result: Any?) -> Unit)?
) : Response.Listener<String>, Response.ErrorListener, OnSuccessListener<Any> {
    override fun onResponse(response: String) {
        callback?.invoke(true)
    }

    override fun onErrorResponse(error: VolleyError) {
        // A null network response is logged as status 500.
        Log.e("[Storyly] ", "Track event sent failed:$error:${error.networkResponse?.statusCode ?: 500}")
        callback?.invoke(false)
    }

    override fun onSuccess(result: Any?) {
        // Both branches pass the result through unchanged. The non-null assertion throws if
        // callback is null, while the Volley paths skip a null callback.
        when (responseKind) {
            2 -> {
                callback!!.invoke(result)
            }
            else -> {
                callback!!.invoke(result)
            }
        }
    }
}
