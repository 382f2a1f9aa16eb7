/*
 * Binder given to clients of the upload service. Through it they register listeners, read the
 * upload queue and change or cancel groups of media. Listeners and the engine are stored on the
 * service object, so every binder call reads and writes that shared state. initUploadEngine must
 * run before any engine call, because getEngine throws until the service holds an engine. Queue
 * edits hold the engine's lock, so removing, re-adding and restarting happen as one step.
 */
package app.upload.service

import android.os.Binder
import app.R
import app.media.source.LocalMedia
import app.cart.ui.UploadListener
import com.lanbedor.upload.UploadEngine
import com.lanbedor.upload.UploadNotifier
import com.lanbedor.upload.UploadSnapshot
import com.lanbedor.upload.UploadState
import com.lanbedor.upload.storageUploadCoroutine
import com.lanbedor.upload.service.UploadService
import com.lanbedor.upload.storage.LocalUploadRepository
import com.lanbedor.upload.storage.MediaStorage
import com.lanbedor.upload.storage.NoOpUploadRepository
import document.DocumentRenderer
import app.upload.engine.UploadEngineImpl
import flags.useLocalStorage
import app.googleauth.GoogleAuth
import googleauth.GoogleAuthClient
import app.googlephotos.api.PhotosApiFactory
import kotlinx.coroutines.runBlocking
import logging.Logger2
import app.photo2.FotomService
import strategy.FotomUploadStrategy
import app.upload.UploadService2

class UploadBinder internal constructor(private val service: UploadService) : Binder() {

    /**
     * Add a callback to the list of [UploadListener].
     */
    internal fun addCallback(callback: UploadListener) {
        service.pendingUploads += callback
    }

    /**
     * Remove a callback from the list of [UploadListener].
     */
    internal fun removeCallback(callback: UploadListener) {
        service.pendingUploads -= callback
    }

    /**
     * Shutdown the task related to [articleId] simple as that.
     */
    fun shutdownArticle(articleId: String) {
        // The engine is cast to the concrete type to reach its lock and internal queues. Any other
        // UploadEngine implementation throws ClassCastException here.
        val engine = getEngine() as UploadEngineImpl
        synchronized(engine.lock) {
            // The group leaves the active set and loses its pending media under one lock, so other
            // threads never see it half shut down.
            engine.activeGroups.remove(articleId)
            Logger2.error("AbstractUploadEngine", with(engine) { "shutdown()".buildLogMessage() }, null)
            engine.removeMedias(engine.state.pendingMedias.filter { it.groupId == articleId })
        }
    }

    /**
     * Maps each notifier listener to the relay that wraps it, so removeListener can remove the
     * exact callback that was added. Adding the same listener twice reuses one relay.
     */
    private val notifiers = HashMap<UploadNotifier.Listener, UploadListener>()

    fun addListener(listener: UploadNotifier.Listener) =
        addCallback(notifiers.getOrPut(listener) { UploadNotifier(listener).relay })

    fun removeListener(listener: UploadNotifier.Listener) {
        notifiers.remove(listener)?.let { removeCallback(it) }
    }

    /** Shuts down every article that still has photos to upload. */
    fun cancelUpload() = getUploadQueue().pendingMedias.map { it.groupId }.toSet().forEach(::shutdownArticle)

    /**
     * Returns the concrete engine's state and throws if no engine has been initialized yet.
     */
    fun getUploadQueue(): UploadState =
        (getEngine() as UploadEngineImpl).state

    fun updateGroup(groupId: String, medias: List<LocalMedia>) {
        val engine = getEngine() as UploadEngineImpl
        synchronized(engine.lock) {
            // Gathers the group's media from the queue, the in-flight uploads and the failures.
            // The LinkedHashSet drops duplicates across the three sources and keeps their order.
            val groupMedias = LinkedHashSet<LocalMedia>()
            groupMedias.addAll(engine.groupQueue.filter { it.groupId == groupId })
            groupMedias.addAll(engine.uploading.filter { it.groupId == groupId })
            groupMedias.addAll(engine.failedMedia.map { it.originalMedia }.filter { it.groupId == groupId })
            // Medias of the group that are no longer part of it
            engine.removeMedias(groupMedias - medias.toSet())
            // Example: the group holds A, B and C, and medias is B and D. A and C are removed,
            // addMedias then receives B and D, and the engine restarts.
            engine.addMedias(medias, true)
            engine.start()
        }
    }

    fun initUploadEngine(
        fotomService: Lazy<FotomService>,
        gcpService: Lazy<UploadService2>
    ) {
        // A repeated call returns before either Lazy value is read, so the upload services are
        // created only once.
        if (service.uploader != null) {
            // Already initialized
            return
        }
        Logger2.info("UploadService", "initUploadEngine")
        val applicationContext = service.applicationContext
        val fotomUploader = fotomService.value
        val gcpUploader = gcpService.value
        val uploadCallback = service.uploadCallback
        val contextProvider = { applicationContext }
        val googleAuth = GoogleAuth(GoogleAuthClient(applicationContext))
        val clientId = applicationContext.getString(R.string.google_photos_web_client_id)
        val clientSecret = applicationContext.getString(R.string.google_photos_web_client_secret)
        val photosApi = PhotosApiFactory.createApi(clientId, clientSecret, googleAuth::getAccessToken)
        val uploadStrategy = FotomUploadStrategy(fotomUploader, DocumentRenderer(photosApi), applicationContext, gcpUploader)
        val uploaderProvider = { fotomUploader to gcpUploader }
        val uploadWorkerFactory = { uploadStrategy to uploaderProvider() }
        // The flag selects LocalUploadRepository, which persists the queue. Otherwise a
        // NoOpUploadRepository is used.
        val storage: MediaStorage = if (useLocalStorage.value) {
            LocalUploadRepository(applicationContext)
        } else {
            NoOpUploadRepository()
        }
        // runBlocking holds the calling thread until the stored snapshot loads, so the engine
        // starts from the saved queue. When this is called from onServiceConnected, that thread is
        // the main thread.
        val startupSnapshot: UploadSnapshot = runBlocking {
            storage.storageUploadCoroutine()
        }
        // uploader is assigned last. If anything above throws, it stays null, and a later call
        // tries the whole setup again.
        service.uploader = UploadEngineImpl(
            uploadStrategy,
            uploadStrategy,
            storage,
            startupSnapshot,
            uploadCallback,
        )
    }


    /**
     * Fails with IllegalArgumentException until initUploadEngine has stored an engine.
     */
    fun getEngine(): UploadEngine {
        return requireNotNull(service.uploader) { "Upload engine should be initialized at this stage." }
    }
}
