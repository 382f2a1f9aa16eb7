/*
 * Asks the server to create a photo from a remote URL and returns the resulting ApiPhoto.
 * UploadRemoteCall makes the request, and requestPayload runs it on the IO dispatcher with a
 * failure message built from the URL media.
 */
package app.upload2

import app.api3.ApiHelpers.requestPayload
import app.media.source.RemoteUrlMedia
import com.lanbedor.api.fotom.model.ApiPhoto
import com.lanbedor.api.fotom.model.RemoteUploadRequest
import com.lanbedor.upload.UrlUploadException
import kotlinx.coroutines.Dispatchers

internal class UploadRemoteAction(
    private val repository: MediaUploadService,
    private val request: RemoteUploadRequest,
    private val url: RemoteUrlMedia
) {
    /**
     * A result that is not an ApiPhoto fails the cast and lands in the catch; errors the service
     * maps to null become code A123.
     */
    suspend operator fun invoke(): ApiPhoto = try {
        requestPayload(
            Dispatchers.IO,
            { UploadRemoteCall(repository, request)() },
            uploadFailMessage(url)
        ) as ApiPhoto
    } catch (t: Throwable) {
        // Prefer the service's own error mapping, else report a generic upload failure
        throw with(repository) { t.toInternalException() }
            ?: UrlUploadException("A123", t.message ?: "", cause = t, loggable = true)
    }
}
