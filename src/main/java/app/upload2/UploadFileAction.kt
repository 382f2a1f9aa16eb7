/*
 * Uploads a local file as a multipart photo and returns the resulting ApiPhoto. UploadFileCall
 * makes the network call, and requestPayload runs it on the IO dispatcher with an error message
 * built from the file name.
 */
package app.upload2

import app.api3.ApiHelpers.requestPayload
import com.lanbedor.api.fotom.model.ApiPhoto
import com.lanbedor.upload.FileUploadException
import kotlinx.coroutines.Dispatchers
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class UploadFileAction(
    private val repository: MediaUploadService,
    private val part: MultipartBody.Part,
    private val body: RequestBody,
    private val name: String,
) {
    /**
     * Any throwable, including a result that fails the ApiPhoto cast, ends in the catch; if the
     * service maps it to null, code A122 is used.
     */
    suspend operator fun invoke(): ApiPhoto = try {
        requestPayload(
            Dispatchers.IO,
            { UploadFileCall(repository, part, body)() },
            uploadFileErrorMessage(name),
        ) as ApiPhoto
    } catch (t: Throwable) {
        // Prefer the service's own error mapping, else report a generic upload failure
        throw with(repository) { t.toInternalException() }
            ?: FileUploadException("A122", t.message ?: "", cause = t, loggable = true)
    }
}
