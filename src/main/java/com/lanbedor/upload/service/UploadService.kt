package com.lanbedor.upload.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.upload.service.UploadBinder
import com.lanbedor.upload.UploadEngine
import connectivity.NetworkMonitor
import app.cart.ui.UploadListener

internal class UploadService : Service() {

    private val networkMonitor by lazy {
        NetworkMonitor(this)
    }

    var uploader: UploadEngine? = null

    val pendingUploads = HashSet<UploadListener>()

    private val binder = UploadBinder(this)

    // Fans every engine event out to the listeners the binder registered.
    val uploadCallback = UploadListener(this, 3)

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // Reading the lazy property creates the monitor on first use; onDestroy must unregister
        // this same callback instance, so both go through one property.
        val monitor = networkMonitor
        monitor.connectivityManager.registerNetworkCallback(monitor.networkRequest, monitor.networkCallback)
    }

    override fun onDestroy() {
        val monitor = networkMonitor
        monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback)
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
