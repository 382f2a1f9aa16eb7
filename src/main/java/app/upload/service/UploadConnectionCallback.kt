package app.upload.service

/** Hears when an UploadServiceConnection gets or loses its binder. */
interface UploadConnectionCallback {
    fun onConnected(binder: UploadBinder)

    fun onDisconnected()
}
