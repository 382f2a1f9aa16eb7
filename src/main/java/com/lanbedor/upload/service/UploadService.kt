/*
 * A bound Android service that hands clients its binder and listens for network changes while it
 * is alive. The network callback is registered in onCreate and unregistered in onDestroy. When the
 * network comes back, it calls retryFailedMedias and then start on the engine. Losing the network
 * is only logged.
 */
package com.lanbedor.upload.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.upload.service.UploadBinder
import com.lanbedor.upload.UploadEngine
import app.upload.engine.UploadEngineImpl
import connectivity.ConnectivityListener
import connectivity.NetworkMonitor
import logging.Logger2
import app.cart.ui.UploadListener

internal class UploadService : Service(), ConnectivityListener {

    /**
     * Created on first access, which is onCreate. This service is passed twice because it is both
     * a Context and the ConnectivityListener.
     */
    private val networkMonitor by lazy {
        NetworkMonitor(this, this)
    }

    /**
     * This is null until something outside this class sets it. Network recovery does nothing while
     * it is null or is not an UploadEngineImpl.
     */
    var uploader: UploadEngine? = null

    val pendingUploads = HashSet<UploadListener>()

    private val binder = UploadBinder(this)

    // Fans every engine event out to the listeners the binder registered.
    val uploadCallback = UploadListener(this, 3)

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        val monitor = networkMonitor
        monitor.connectivityManager.registerNetworkCallback(monitor.networkRequest, monitor.callback)
    }

    override fun onDestroy() {
        val monitor = networkMonitor
        monitor.connectivityManager.unregisterNetworkCallback(monitor.callback)
        super.onDestroy()
    }

    /** Back on line: failures that may be retried go back to the queue, and the engine starts. */
    override fun onNetworkAvailable() {
        val engine = uploader as? UploadEngineImpl ?: return
        engine.retryFailedMedias()
        engine.start()
    }

    override fun onNetworkLost() {
        Logger2.info("UploadService", "network lost")
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
