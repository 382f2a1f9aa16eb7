/*
 * Binds to the local UploadService and relays its binder to a callback, recording progress in
 * state. bind() requests a binding that creates the service if needed; the system then calls
 * onServiceConnected, which checks the binder type, gives it the FotomService and reports
 * onConnected. Both unbind() and a lost connection report onDisconnected.
 */
package com.lanbedor.upload.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.annotation.Keep
import shared.app.core.fotom.FotomService
import shared.app.logging.Logger

class UploadServiceConnection(
    private val fotomService: Lazy<FotomService>,
    private val callback: Callback
) : ServiceConnection {

    /**
     * Readable from outside, but set only by this class.
     */
    var state = State.NONE
        private set

    fun bind(context: Context) {
        Logger.log(TAG, "bindService")
        state = State.BIND_REQUESTED
        context.bindService(Intent(context, UploadService::class.java), this, Context.BIND_AUTO_CREATE)
    }

    fun unbind(context: Context) {
        Logger.log(TAG, "unbindService")
        state = State.UNBIND_REQUESTED
        // Reported here before unbinding, since Android does not call onServiceDisconnected for an
        // explicit unbind.
        callback.onDisconnected()
        context.unbindService(this)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        Logger.log(TAG, "onServiceConnected")
        state = State.CONNECTED

        // A null binder or one of another type throws.
        val uploadServiceBinder = (binder as? UploadService.Binder)
            ?: throw IllegalArgumentException("bind is not an instance of UploadService.Binder: $binder")

        // The Lazy is passed on without reading its value.
        uploadServiceBinder.setFotomService(fotomService)

        callback.onConnected(uploadServiceBinder)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        Logger.logWarning(TAG, "onServiceDisconnected")
        state = State.DISCONNECTED
        callback.onDisconnected()
    }

    enum
    @Keep
    class State {
        NONE, BIND_REQUESTED, UNBIND_REQUESTED, CONNECTED, DISCONNECTED
    }

    interface Callback {
        fun onConnected(binder: UploadService.Binder)
        fun onDisconnected()
    }

    private companion object {
        private const val TAG = "UploadServiceConnection"
    }

}
