package app.delegates

import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback

/**
 * Holds the upload service's binder for [owner] while the service is bound, and drops it when the
 * connection goes.
 */
open class DelegatingHandler(val owner: Any?) : UploadConnectionCallback {
    var binder: UploadBinder? = null
        private set

    override fun onConnected(binder: UploadBinder) {
        this.binder = binder
    }

    override fun onDisconnected() {
        binder = null
    }
}
