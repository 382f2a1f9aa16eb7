package com.lanbedor.upload.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.upload.service.UploadBinder
import com.lanbedor.upload.UploadEngine
import connectivity.NetworkMonitor
import app.media.source.MediaSource

internal class UploadService : Service() {

    private val networkMonitor by lazy {
        NetworkMonitor(this)
    }

    lateinit var uploader: UploadEngine

    private val pendingUploads = HashSet<MediaSource>()

    private val binder = UploadBinder(this)

    private val uploadCallback = { mediaSources: Collection<MediaSource> ->
        pendingUploads.removeAll(mediaSources.toSet())
    }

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
