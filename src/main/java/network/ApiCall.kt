package network

import app.api3.ApiHelpers
import com.lanbedor.api.v2.model.Response
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] on the IO dispatcher and unwraps its [Response] envelope to the payload, as
 * [ApiHelpers.requestDefaultPayload] does: the session is stored, and a null envelope or payload
 * throws.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> apiCall(block: suspend CoroutineScope.() -> Response<T>): T =
    ApiHelpers.requestDefaultPayload(block) as T
