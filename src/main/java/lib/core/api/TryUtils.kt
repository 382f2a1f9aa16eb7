package lib.core.api

import com.lanbedor.api.v2.model.Response
import network.apiCall

/** Runs the older screens' calls through the app's envelope handling. */
object TryUtils {

    /**
     * Runs [call] off the main thread and gives the envelope's payload; a failed call, an error
     * envelope or a missing payload throws.
     */
    suspend fun <T> execute(call: suspend () -> Response<T>): T = apiCall { call() }
}
