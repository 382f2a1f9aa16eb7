/*
 * Asks the service's store for a fresh URL for one local media item, looked up by its id; any
 * Exception is rethrown as a loggable RefreshUrlException with code A124, and a null message
 * becomes an empty string.
 */
package app.upload2

import app.media.source.LocalMedia
import com.lanbedor.upload.RefreshUrlException

internal class RefreshUrlAction(
    private val repository: MediaUploadService,
    private val request: LocalMedia
) {
    suspend operator fun invoke(): String {
        try {
            return repository.store.refreshUrl(request.id)
        } catch (ex: Exception) {
            throw RefreshUrlException("A124", ex.message ?: "", cause = ex, loggable = true)
        }
    }
}
