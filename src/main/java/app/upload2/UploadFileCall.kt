/*
 * Sends one multipart photo upload through the service's API and returns that call's result
 * unchanged.
 */
package app.upload2

import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class UploadFileCall(
    private val repository: MediaUploadService,
    private val part: MultipartBody.Part,
    private val body: RequestBody
) {
    suspend operator fun invoke() = repository.api.uploadPhoto(part, body)
}
