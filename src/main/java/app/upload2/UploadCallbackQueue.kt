/*
 * Holds callbacks that need an UploadBinder until one is assigned to uploader, and keeps a lazily
 * built MediaUploadService made from the two given sources.
 */
package app.upload2

import android.content.Context
import document.DocumentRenderer
import app.media.source.AbstractUploadTask
import app.photo2.FotomService
import app.upload.service.UploadBinder
import app.util.lazyUnsafe

class UploadCallbackQueue(
    private val context: Context,
    private val photoSource: Lazy<Any?>,
    private val videoSource: Lazy<Any?>,
    private val onSuccess: ((Any?) -> Unit),
    private val onFailure: ((Any?) -> Unit)
) {
    var uploader: UploadBinder? = null
    val pendingCallbacks = mutableListOf<(UploadBinder) -> Unit>()
    /**
     * The sources are read and cast on first access, so a source of another type throws
     * ClassCastException only then.
     */
    private val uploaderLazy: Lazy<MediaUploader<AbstractUploadTask>> =
        lazyUnsafe {
            MediaUploadService(
                photoSource.value as FotomService,
                videoSource.value as DocumentRenderer,
            )
        }

    /** Runs [block] right away when the uploader is set, otherwise queues it. */
    fun withUploader(block: (UploadBinder) -> Unit) {
        val binder = uploader
        if (binder != null) {
            block(binder)
        } else {
            // Queued blocks are kept in call order and are not run by this class.
            pendingCallbacks += block
        }
    }
}
