package com.lanbedor.upload.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.photo2.FotomService
import app.upload.service.GcpService
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback
import app.upload.service.UploadServiceConnection

/**
 * A screen bound to the upload service from creation to destruction. The subclass gives the Fotom
 * client the engine uploads with and hears when the binder comes and goes.
 */
abstract class UploadServiceActivity : AppCompatActivity() {

    private var binder: UploadBinder? = null

    private val connection by lazy {
        UploadServiceConnection(fotomClient(), lazy { GcpService() }, object : UploadConnectionCallback {
            override fun onConnected(binder: UploadBinder) = onBinderConnected(binder)

            override fun onDisconnected() {
                binder?.let { onBinderDisconnected(it) }
            }
        })
    }

    abstract fun fotomClient(): Lazy<FotomService>

    /** The bound service's binder, or null while not bound. */
    fun uploadBinder(): UploadBinder? = binder

    open fun onBinderConnected(binder: UploadBinder) {
        this.binder = binder
    }

    open fun onBinderDisconnected(binder: UploadBinder) {
        this.binder = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connection.bindService(this)
    }

    override fun onDestroy() {
        connection.unbindService(this)
        super.onDestroy()
    }
}
