/*
 * Adapts the untyped SyncRepository callbacks to typed upload outcomes, so implementers only write
 * onSuccess and onFailure.
 */
package app.upload.engine

import app.media.source.AbstractUploadTask
import com.lanbedor.shared.error.exception.InternalException
import sync.SyncRepository

/** Gets the outcome of each upload an upload consumer ran. */
interface UploadTaskCallback : SyncRepository {
    fun onSuccess(upload: AbstractUploadTask, details: UploadDetails)

    fun onFailure(photo: AbstractUploadTask, cause: InternalException)

    /**
     * Both casts are unchecked: a null or mismatched input or result throws here instead of
     * reaching onSuccess.
     */
    override fun onInputProcessed(input: Any?, result: Any?) = onSuccess(input as AbstractUploadTask, result as UploadDetails)

    override fun onInputFailed(input: Any?, error: InternalException) = onFailure(input as AbstractUploadTask, error)
}
