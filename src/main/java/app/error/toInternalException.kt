package app.error

import com.lanbedor.shared.error.exception.InternalHttpException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request

/**
 * A Ktor call that failed on its HTTP status, in the app's error codes: 401 is NET-10, 502 (the
 * back end under maintenance) NET-20, any other status NET-2. The details hold the status, the
 * request and the answer's body.
 */
suspend fun ResponseException.toInternalException(): InternalHttpException {
    val status = response.status.value
    val errorCode = when (status) {
        401 -> "NET-10"
        502 -> "NET-20"
        else -> "NET-2"
    }
    val body = runCatching { response.bodyAsText() }.getOrNull()
    val details = "Http error $status\nrequest: ${response.request.url}\nresponse:\n$body"
    return InternalHttpException(errorCode, details, null, this, true)
}
