/*
 * Keeps a lasting binding to the upload service and reports connection changes to a callback.
 * bindService creates the service if needed. The engine is initialized before the binder reaches
 * the callback, so the receiver can use it at once.
 */
package app.upload.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.lanbedor.upload.service.UploadService
import logging.Logger2
import app.photo2.FotomService
import app.upload.UploadService2

class UploadServiceConnection(
    private val fotomService: Lazy<FotomService>,
    private val gcpService: Lazy<UploadService2>,
    private val callback: UploadConnectionCallback,
) : ServiceConnection {

    fun bindService(context: Context) {
        Logger2.info("UploadServiceConnection", "bindService")
        context.bindService(Intent(context, UploadService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun unbindService(context: Context) {
        Logger2.info("UploadServiceConnection", "unbindService")
        // The callback is told first because unbinding on purpose does not trigger
        // onServiceDisconnected. A failed unbind is logged instead of thrown.
        callback.onDisconnected()
        try {
            context.unbindService(this)
        } catch (e: Exception) {
            Logger2.error(
                "UploadServiceConnection",
                "Cannot unbind service, maybe it is not registered yet?",
                e
            )
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        Logger2.info("UploadServiceConnection", "onServiceConnected")
        // A null binder, or one of another type, fails here with IllegalArgumentException.
        val uploadBinder = requireNotNull(service as? UploadBinder) {
            "bind is not an instance of UploadService.Binder: $service"
        }
        uploadBinder.initUploadEngine(fotomService, gcpService)
        callback.onConnected(uploadBinder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Android calls this when the service's process is lost. The binding itself stays
        // registered and may connect again later.
        Logger2.warn("UploadServiceConnection", "onServiceDisconnected", null)
        callback.onDisconnected()
    }
}
