package app.cart.ui

import app.upload.service.UploadBinder

// No-op callback: neither instance does anything with the binder.
internal class MediaAcknowledger private constructor(private val kind: Int) : Function1<UploadBinder, Unit> {

    override fun invoke(uploadBinder: UploadBinder) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    /**
     * The constructor is private, so these two are the only instances.
     */
    companion object {
        val INSTANCE = MediaAcknowledger(0)
        val SECOND = MediaAcknowledger(1)
    }
}
