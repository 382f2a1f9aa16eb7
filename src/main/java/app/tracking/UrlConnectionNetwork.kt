package app.tracking

import com.android.volley.Header
import com.android.volley.Network
import com.android.volley.NetworkResponse
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.ServerError
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Carries the stories requests over HttpURLConnection: the request's method, headers and body out,
 * the status, headers and body back; an answer outside 2xx is a [ServerError] that keeps the answer.
 * (Volley's own HurlStack reaches org.apache.http classes, which Android keeps in a separate
 * library, so this network is the one the stories queue uses.)
 */
internal class UrlConnectionNetwork : Network {
    override fun performRequest(request: Request<*>): NetworkResponse {
        val started = System.currentTimeMillis()
        val connection = try {
            URL(request.url).openConnection() as HttpURLConnection
        } catch (e: IOException) {
            throw NoConnectionError(e)
        }
        try {
            connection.requestMethod = METHODS[request.method] ?: "GET"
            connection.connectTimeout = request.timeoutMs
            connection.readTimeout = request.timeoutMs
            request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            val body = request.body
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", request.bodyContentType)
                connection.outputStream.use { it.write(body) }
            }
            val status = connection.responseCode
            val data = (if (status >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes() } ?: ByteArray(0)
            val headers = connection.headerFields.filterKeys { it != null }.flatMap { (name, values) -> values.map { Header(name, it) } }
            val response = NetworkResponse(status, data, false, System.currentTimeMillis() - started, headers)
            if (status !in 200..299) throw ServerError(response)
            return response
        } catch (e: IOException) {
            throw NoConnectionError(e)
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        val METHODS = mapOf(
            Request.Method.GET to "GET", Request.Method.POST to "POST", Request.Method.PUT to "PUT",
            Request.Method.DELETE to "DELETE", Request.Method.HEAD to "HEAD", Request.Method.PATCH to "PATCH",
        )
    }
}
