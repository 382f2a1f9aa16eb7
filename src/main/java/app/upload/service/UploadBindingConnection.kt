/*
 * One-shot connection to the upload service. On connect it initializes the upload engine, hands
 * the binder to the callback and immediately unbinds itself. Disconnection is ignored.
 */
package app.upload.service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.photo2.FotomService
import app.upload.UploadService2

class UploadBindingConnection(
    private val context: Context,
    private val fotomService: Lazy<FotomService>,
    private val gcpService: Lazy<UploadService2>,
    private val callback: (UploadBinder) -> Unit,
): ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName, binder: IBinder) {
        // The cast throws if the service returns any other binder type.
        val uploadBinder = binder as UploadBinder
        uploadBinder.initUploadEngine(fotomService, gcpService)
        callback(uploadBinder)
        context.unbindService(this)
    }

    override fun onServiceDisconnected(componentName: ComponentName) {

    }
}
