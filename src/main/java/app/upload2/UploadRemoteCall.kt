/*
 * Sends one remote-upload request through the service's API and returns its result unchanged.
 */
package app.upload2

import com.lanbedor.api.fotom.model.RemoteUploadRequest

internal class UploadRemoteCall(
    private val repository: MediaUploadService,
    private val request: RemoteUploadRequest
) {
    suspend operator fun invoke() = repository.api.createRemoteUpload(request)
}
