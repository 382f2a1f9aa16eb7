package logs

import android.util.Log
import io.ktor.client.plugins.logging.Logger

/**
 * Sends the Ktor client's request and response log lines to logcat.
 */
class HttpLogger : Logger {
    override fun log(message: String) {
        Log.i("HttpClient", message)
    }
}
