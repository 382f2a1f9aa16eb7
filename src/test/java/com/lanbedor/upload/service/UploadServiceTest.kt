/*
 * Checks that a device photo handed to the upload service through a real bind is reported back as
 * uploaded, and that a photo whose file does not exist is reported as failed. Both tests first
 * call signIn, which starts the local server, fills the static holders and session state, and
 * registers a fresh account. bindAndUpload then creates the service under Robolectric, makes the
 * shadow application return its binder, and connects through UploadServiceConnection, whose
 * callback registers the Screen listener and hands over the group. Results arrive on the Screen's
 * lists, which the test thread polls until one of them has an entry.
 */
package com.lanbedor.upload.service

import android.app.Application
import android.content.ComponentCallbacks
import android.content.ComponentName
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.auth.FotomAuthFactory
import app.cart.ui.UploadListener
import app.media.AppServices
import app.media.source.LocalPhotoMedia
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import app.photo2.FotomApi
import app.resources.AppResources
import app.session.ApiStateManager
import app.upload.UploadServiceFactory
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback
import app.upload.service.UploadServiceConnection
import app.util.AppUtils
import app.util3.CropUtils
import com.lanbedor.api.v2.request.RegisterRequest
import com.lanbedor.upload.UploadState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer
import java.io.File
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/** A device photo handed to the bound upload service reaches the photo cloud (back-end stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UploadServiceTest {

    /** A screen that registered a listener on the service, as the draft screen does. */
    private class Screen : ComponentCallbacks, UploadListener.Screen {
        /**
         * The test thread polls these while callbacks may run on other threads, so the lists are
         * copy-on-write and the flag is volatile.
         */
        val uploaded = CopyOnWriteArrayList<RemoteMedia>()
        val failed = CopyOnWriteArrayList<MediaWithErrors>()
        @Volatile var disconnected = false
        /**
         * Only uploads and failures are recorded; the wait loop in bindAndUpload stops at the
         * first entry in either list.
         */
        override fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia) { uploaded += media }
        override fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors) { failed += media }
        /**
         * Cancel and completion events are not checked here, and the ComponentCallbacks members
         * only satisfy that interface.
         */
        override fun onUploadCanceled(uploadState: UploadState, media: MediaSource) {}
        override fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) {}
        override fun onConfigurationChanged(newConfig: Configuration) {}
        override fun onLowMemory() {}
    }

    /**
     * runBlocking holds the test until registration has finished, so the session exists before
     * anything is bound.
     */
    private fun signIn(app: Application) = runBlocking {
        StubServer.start()
        // The static holders are filled before any of the session calls that follow.
        AppResources.resources = app.resources
        CropUtils.resources = app.resources
        ApiStateManager.store = AppServices(app, 4)
        ApiStateManager.callback = AppUtils(28)
        // Clearing first keeps a session left by an earlier test in the same process from carrying
        // over.
        ApiStateManager.clearSession()
        val gateway = SessionRepository.getApiService()
        SessionRepository.registerSession()
        // nanoTime gives every run its own address, so each call registers a new account on the
        // server.
        val email = "upload-${System.nanoTime()}@example.com"
        ApiHelpers.requestDefaultPayload { gateway.register(RegisterRequest(email, "secret1", "FRA", "EUR", false)) }
    }

    /** Binds the service as the screens do, registers [screen] and hands it the group's photos. */
    private fun bindAndUpload(app: Application, screen: Screen, vararg medias: LocalPhotoMedia): UploadServiceConnection {
        // The service is built directly rather than started by the system; its binder is
        // registered with the shadow application so that binding to this component name returns
        // it.
        val service = Robolectric.buildService(UploadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, UploadService::class.java), service.onBind(null))
        // Both factories are lazy, so the connection creates the API and upload services only when
        // it first uses them.
        val connection = UploadServiceConnection(
            lazy { FotomApi.createService("2024.9.2", FotomAuthFactory::createFotomAuth) },
            lazy { UploadServiceFactory.createUploadService() },
            object : UploadConnectionCallback {
                // The listener is added before the group is handed over, so the first upload event
                // already has a listener to reach.
                override fun onConnected(binder: UploadBinder) {
                    binder.addCallback(UploadListener(screen, 2))
                    binder.updateGroup("article-1", medias.toList())
                }
                override fun onDisconnected() { screen.disconnected = true }
            },
        )
        connection.bindService(app)
        // Robolectric posts the connection callback to the main looper; idling runs it, so
        // onConnected fires on this thread.
        shadowOf(Looper.getMainLooper()).idle()
        // Polls every 50 ms for up to 20 s; on timeout it returns anyway and the caller's
        // assertions report the empty lists.
        val end = System.currentTimeMillis() + 20_000
        while (screen.uploaded.isEmpty() && screen.failed.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50)
        return connection
    }

    @Test
    fun boundServiceUploadsADevicePhotoToThePhotoCloud() {
        val app = RuntimeEnvironment.getApplication()
        signIn(app)
        val photo = File(app.cacheDir, "device-photo.jpg")
        // A 40×30 JPEG gives the media a readable file whose size matches the width and height
        // passed to LocalPhotoMedia.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val screen = Screen()
        val connection = bindAndUpload(app, screen, LocalPhotoMedia("p1", "article-1", Uri.fromFile(photo).toString(), 40, 30, 0, "image/jpeg"))
        // Comparing with the whole list makes a failure show the errors that were reported.
        assertEquals(emptyList<MediaWithErrors>(), screen.failed.toList())
        // single() also checks that exactly one upload was reported.
        val media = screen.uploaded.single()
        assertEquals("p1", media.id)
        assertEquals("article-1", media.groupId)
        // The photo cloud serves the uploaded photo back under the returned address.
        assertTrue(URL(media.url).readBytes().isNotEmpty())
        connection.unbindService(app)
        // The test expects unbinding to call onDisconnected, which sets this flag.
        assertTrue(screen.disconnected)
    }

    @Test
    fun aPhotoThatCannotBeReadFailsAfterItsRetries() {
        val app = RuntimeEnvironment.getApplication()
        signIn(app)
        val screen = Screen()
        // The file is never written, so the URI points at nothing.
        bindAndUpload(app, screen, LocalPhotoMedia("gone", "article-1", Uri.fromFile(File(app.cacheDir, "deleted.jpg")).toString(), 40, 30, 0, "image/jpeg"))
        // A preparation failure may be retried: it is tried three times, then reported once.
        val failure = screen.failed.single()
        assertEquals("gone", failure.id)
        // Each attempt adds its own error to the single failure record, so the list's length is
        // the attempt count.
        assertEquals(listOf("A110", "A110", "A110"), failure.errors.map { it.errorCode })
        assertTrue(screen.uploaded.isEmpty())
    }
}
