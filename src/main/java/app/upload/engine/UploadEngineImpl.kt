/*
 * Runs an upload pipeline. Media added under the lock are marked as uploading, stored, and put
 * either on groupQueue, when they are photos that need conversion, or on mediaQueue, when they are
 * ready upload tasks. Upload consumers are given groupQueue and queueHandler, which moves each
 * converted task onto mediaQueue. Closer consumers read mediaQueue and report through
 * taskCallback: a success moves the media into pending, and a failure is retried up to a limit
 * before it lands in failedMedia. After every outcome or removal, checkCompletion reports finished
 * groups; once nothing is active, pending or failed, it hands every consumer a poison pill.
 * start() builds a new set of consumers only when none are left.
 */
package app.upload.engine

import app.dispatch6.AnalyticsEvent
import app.events.EventBuilder
import analytics2.TrackerRegistry
import analytics.toEventParams
import app.cart.ui.UploadListener
import app.media.source.AbstractUploadTask
import app.media.source.LanbedorRemoteUpload
import app.media.source.DummyMedia
import app.media.source.LocalFileMedia
import app.media.source.LocalMedia
import app.media.source.LocalPhotoMedia
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import client.UploadClient
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.upload.ConcurrentSet
import com.lanbedor.upload.GroupAlreadyRemovedException
import com.lanbedor.upload.UnsupportedPhotoTypeException
import com.lanbedor.upload.UploadEngine
import com.lanbedor.upload.UploadSnapshot
import com.lanbedor.upload.UploadState
import com.lanbedor.upload.storage.ErrorDetails
import com.lanbedor.upload.storage.MediaStorage
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import logging.Logger
import settings.RemoteSettings
import transfer.FileTransfer
import upload.pipeline.PhotoConsumer
import uploader.PhotoUploader

internal class UploadEngineImpl(
    mediaUploader: PhotoUploader,
    fileUploader: PhotoUploader,
    private val storage: MediaStorage,
    initialState: UploadSnapshot,
    private val stateListener: UploadListener,
) : UploadEngine {

    /**
     * The file uploader, taken as a FileTransfer, is what every closer consumer is built with.
     */
    private val fileTransfer: FileTransfer = fileUploader

    /**
     * Guards adding, removing and retrying. The nested synchronized blocks below re-enter it on
     * the same thread without blocking.
     */
    val lock = Any()

    /**
     * Holds each consumer started and not yet ended; start() does nothing while this set is
     * non-empty.
     */
    private val consumers = ConcurrentSet<PhotoConsumer>()

    /** The consumers handed their poison pill, until they end (both sets change under its lock). */
    private val stopping = ConcurrentSet<PhotoConsumer>()

    /**
     * ArrayBlockingQueue.add throws IllegalStateException once 2000 items are waiting, so enqueue
     * fails rather than blocks.
     */
    val groupQueue: ArrayBlockingQueue<LocalPhotoMedia> = ArrayBlockingQueue(2000)

    private val mediaQueue: ArrayBlockingQueue<AbstractUploadTask> = ArrayBlockingQueue(2000)

    /**
     * Receives results from the upload consumers that read groupQueue.
     */
    private val queueHandler = object : GroupsHandler {
        override fun onGroupStopped(group: String) {
            activeGroups.remove(group)
            checkCompletion(group, "group stopped: $group")
        }

        // A converted photo goes on to the upload queue; a failed conversion counts as a failure.
        override fun onInputProcessed(input: Any?, result: Any?) {
            // A result that is not an AbstractUploadTask throws ClassCastException here.
            mediaQueue.add(result as AbstractUploadTask)
        }

        override fun onInputFailed(input: Any?, error: InternalException) {
            handleFailure(input as LocalMedia, error)
            checkCompletion((input as LocalMedia).groupId, "conversion failure: ${input.buildKey()}")
        }
    }

    /**
     * Receives results from the closer consumers that read mediaQueue.
     */
    private val taskCallback = object : UploadTaskCallback {

        override fun onSuccess(upload: AbstractUploadTask, details: UploadDetails) {
            handleSuccess(upload, details)
            checkCompletion(upload.groupId, "success: ${upload.buildKey()}")
        }

        override fun onFailure(photo: AbstractUploadTask, cause: InternalException) {
            handleFailure(photo, cause)
            checkCompletion(photo.groupId, "failure: ${photo.buildKey()}")
        }
    }

    private val uploadClient: UploadClient = mediaUploader

    /**
     * Holds the errors seen so far for each media. The list size drives the retry limit in
     * handleFailure, and the entry is dropped once the media turns fatal or is removed.
     */
    private val failures = ConcurrentHashMap<LocalMedia, ArrayList<InternalException>>()

    /**
     * Marks media removed one by one, so that late success or failure callbacks for them are
     * ignored.
     */
    private val removed = ConcurrentSet<MediaSource>()

    /**
     * Media of these groups can be neither registered nor removed; both paths throw
     * GroupAlreadyRemovedException.
     */
    private val removedGroups = ConcurrentSet<String>()

    /**
     * Holds media added and not yet succeeded, failed fatally or removed; a retried media stays
     * here.
     */
    val uploading = ConcurrentSet<LocalMedia>()

    /**
     * Seeded with the snapshot's uploaded media; handleSuccess adds each new upload result.
     */
    private val pending = ConcurrentSet<RemoteMedia>().apply {
        addAll(initialState.uploadedMedias)
    }

    /**
     * Restores fatal failures from the snapshot, each wrapped with one non-loggable
     * InternalException rebuilt from the stored code and message.
     */
    val failedMedia = ConcurrentSet<MediaWithErrors>().apply {
        addAll(initialState.fatalErrorMediasWithCause.map { (original, errorDetails) ->
            MediaWithErrors(
                original,
                listOf(
                    InternalException(
                        errorDetails.errorCode,
                        errorDetails.message,
                        loggable = false
                    )
                )
            )
        })
    }

    /**
     * Passed to every listener call, and read by the completion checks and log lines.
     */
    val state = UploadState(uploading, pending, failedMedia)

    val activeGroups = ConcurrentSet<String>()

    init {
        // Restores the snapshot's media with force, so their groups register as active and
        // consumers start if any media is uploading.
        addMedias(initialState.mediasToUpload, force = true)
    }

    /**
     *  Throws [GroupAlreadyRemovedException] when the group of this media was already removed.
     */
    private fun MediaSource.registerGroup() {
        // Called only for forced adds, so a plain add never marks a group active.
        if (removedGroups.contains(groupId)) throw GroupAlreadyRemovedException("A102", "Group already removed: $groupId", loggable = true)
        activeGroups.add(groupId)
    }

    fun addMedia(media: LocalMedia, force: Boolean = false) {
        synchronized(lock) {
            addMedias(listOf(media), force)
        }
    }

    fun addMedias(medias: Collection<LocalMedia>, force: Boolean = false) {
        // An empty input returns before locking, so nothing starts.
        if (medias.isEmpty()) return
        synchronized(lock) {
            addMediaInternal(medias, force)
            start()
        }
    }

    fun enqueue(media: LocalMedia) {
        // When several branches match, the first wins: a LocalPhotoMedia goes to conversion, an
        // AbstractUploadTask goes straight to upload, and any other type throws.
        when (media) {
            is LocalPhotoMedia -> {
                groupQueue.add(media)
            }
            is AbstractUploadTask -> mediaQueue.add(media)
            else -> throw UnsupportedPhotoTypeException("A101", "Unsupported photo type ${media.javaClass}", loggable = false)
        }
    }

    /**
     * The two checks are independent and can both fire in one call. The group check needs the
     * group inactive with nothing pending or failed in it; the engine-wide check needs all groups
     * inactive with nothing pending or failed at all.
     */
    private fun checkCompletion(group: String, stoppedBy: String) {
        if ((group !in activeGroups) && state.hasNoPendingOrErrors(group)) {
            trackEvent("upload_group_completed", mapOf("photo_group" to group))
            // The listener gets only the pending results of this group.
            stateListener.onUploadCompleted(state, group, pending.filter { it.groupId == group })
        }
        if (activeGroups.isEmpty() && state.pendingMedias.isEmpty() && state.errorMedias.isEmpty()) {
            Logger.info("AbstractUploadEngine", "Consumers stopped by '$stoppedBy'".buildLogMessage())
            // Each consumer stops once it takes its own poison pill from its queue; two completions at
            // once hand it one pill only, or a later set would take the spare ones and stop at once.
            synchronized(stopping) {
                for (consumer in consumers) {
                    if (stopping.add(consumer)) consumer.queue.put(consumer.poisonPill)
                }
            }
            stateListener.onUploadStopped(state)
            trackEvent("upload_stopped")
        }
    }

    /**
     * For each media, this skips one already uploading, pending, fatally failed or a
     * LanbedorRemoteUpload; otherwise it queues it. Only the newly queued media reach storage. For
     * example, adding [a, b] where a is already uploading enqueues and stores only b. A throw from
     * registerGroup or enqueue ends the loop before storage is called.
     */
    private fun addMediaInternal(medias: Collection<LocalMedia>, force: Boolean) {
        val remoteMedia = medias.mapNotNull {
            if (force) it.registerGroup()
            val media = when {
                uploading.contains(it) -> {
                    Logger.warn("AbstractUploadEngine", "add() - Media already uploading".buildLogMessage())
                    null
                }
                (pending.any { p -> p == it } || it is LanbedorRemoteUpload) -> {
                    null
                }
                failedMedia.any { f -> f == it } -> {
                    Logger.error("AbstractUploadEngine", "add() - Media cannot be uploaded (fatal error)".buildLogMessage())
                    null
                }
                else -> {
                    // Clearing an earlier removal lets callbacks for the re-added media count
                    // again.
                    removed.remove(it)
                    uploading.add(it)
                    enqueue(it)
                    Logger.info("AbstractUploadEngine", "add() - Media added: ${it.buildKey()}".buildLogMessage())
                    trackEvent("upload_photo_added", it.toEventParams())
                    it
                }
            }
            media
        }
        storage.enqueueMedia(ArrayList(remoteMedia))
    }

    /**
     * Drops the media from groupQueue, then passes through removeItem, removeQueued and
     * dispatchRemoval to removeMedias, re-entering the lock at each step.
     */
    fun removeFromQueue(media: LocalFileMedia) {
        synchronized(lock) {
            groupQueue.removeIf { it == media }
            removeItem(media)
        }
    }

    private fun removeItem(media: LocalFileMedia) {
        synchronized(lock) {
            removeQueued(listOf(media))
        }
    }

    private fun removeQueued(medias: Collection<MediaSource>) {
        synchronized(lock) {
            groupQueue.removeAll(medias.toSet())
            dispatchRemoval(medias)
        }
    }

    private fun dispatchRemoval(medias: Collection<MediaSource>) {
        if (medias.isEmpty()) return
        synchronized(lock) {
            removeMedias(medias)
        }
    }

    /**
     * Takes no lock itself. Each media is marked removed, so in-flight callbacks are ignored, and
     * it is cleared from every set and from mediaQueue. The listener is told and completion is
     * checked per media, while storage is updated once after the loop, which a throw skips.
     */
    fun removeMedias(medias: Collection<MediaSource>) {
        for (media in medias) {
            if (removedGroups.contains(media.groupId)) throw GroupAlreadyRemovedException("A102", "Group already removed: ${media.groupId}", loggable = true)
            removed.add(media)
            uploading.remove(media)
            pending.remove(media)
            mediaQueue.remove(media)
            failedMedia.remove(media)
            failures.remove(media)
            trackEvent("upload_photo_removed", media.toEventParams())
            val logMessage = "Media removed: ${media.buildKey()}"
            Logger.info("AbstractUploadEngine", logMessage.buildLogMessage())
            stateListener.onUploadCanceled(state, media)
            checkCompletion(media.groupId, logMessage)
        }
        storage.updateGroups(medias.toList())
    }

    fun MediaSource.isRemoved() = removed.contains(this) || removedGroups.contains(groupId)

    /**
     * Does nothing for removed media; otherwise the result is stored and added to pending, and the
     * task leaves uploading.
     */
    private fun handleSuccess(upload: AbstractUploadTask, details: UploadDetails) {
        val uploadedPhoto = details
        if (!upload.isRemoved()) {
            storage.onMediaUploaded(uploadedPhoto)
            pending.add(uploadedPhoto)
            uploading.remove(upload)
            stateListener.onMediaUploaded(state, uploadedPhoto)
            trackEvent("upload_photo_success", upload.toEventParams())
            Logger.info("AbstractUploadEngine", "handleSuccess - success".buildLogMessage())
        }
    }

    /**
     * Example with a limit of 3 and a loggable cause: after the first and second failures the list
     * sizes are 1 and 2, so the media is re-enqueued; at the third failure the size is 3, so it
     * turns fatal. A non-loggable cause turns fatal at once and is also written to storage.
     */
    fun handleFailure(media: LocalMedia, cause: InternalException) {
        if (media.isRemoved()) return

        val stacktrace = failures.getOrPut(media) { arrayListOf() }.apply { add(cause) }
        if (cause.loggable && stacktrace.size < maxPhotoUploadFailures) {
            enqueue(media)
            Logger.warn("AbstractUploadEngine", "handleFailure - auto-retry ${stacktrace.size}".buildLogMessage(), cause)
        } else {
            if (!cause.loggable) {
                storage.onMediaFailed(media, ErrorDetails(cause.errorCode, cause.developerMessage))
            }
            val fatal = MediaWithErrors(media, stacktrace)
            failures.remove(media)
            failedMedia.add(fatal)
            uploading.remove(media)
            stateListener.onUploadFailed(state, fatal)
            // The event name depends on whether the wrapped error list counts as having no errors.
            trackEvent(if (fatal.hasNoErrors()) "upload_retryable_error" else "upload_fatal_error", fatal.toEventParams())
            Logger.error("AbstractUploadEngine", "handleFailure - failure".buildLogMessage(), cause)
        }
    }

    /**
     * filter builds a new list, so discardFailed can remove entries from failedMedia during the
     * loop; only media with no errors are retried.
     */
    fun retryFailedMedias() {
        synchronized(lock) {
            failedMedia.filter { it.hasNoErrors() }
                    .also { Logger.info("AbstractUploadEngine", "retryFailedMedias: ${it.size}") }
                    .forEach { discardFailed(it) }
        }
    }

    /**
     * Clears the error history and re-adds the media without force, so its group is not registered
     * again; addMedia may start consumers.
     */
    fun discardFailed(media: MediaWithErrors) {
        synchronized(lock) {
            failures.remove(media.originalMedia)
            failedMedia.remove(media)
            addMedia(media.originalMedia, force = false)
        }
    }

    /**
     * Returns when nothing is uploading or earlier consumers are still alive.
     */
    fun start() {
        if (uploading.isEmpty() || consumers.isNotEmpty()) {
            return
        }
        // uploaderCount plus closerCount can exceed CORES, so the pool has one thread per
        // consumer and every consumer runs at once.
        val pool = Executors.newFixedThreadPool(uploaderCount + closerCount)
        Logger.info("AbstractUploadEngine", "start()".buildLogMessage())
        try {
            for (i in 0 until uploaderCount) {
                // consumerEnded drops the consumer from both sets under the stopping lock, so a
                // later start() can build a fresh set once all have ended.
                val consumer = PhotoConsumer(
                        uploadClient,
                        groupQueue,
                        queueHandler,
                        consumerEnded = {
                            synchronized(stopping) { consumers.remove(it); stopping.remove(it) }
                            Logger.info("UploadEngineImpl", "consumer ended : ${it::class.java.simpleName}. Remaining ${consumers.size}")
                        }
                )
                consumers.add(consumer)
                pool.submit(consumer)
            }
            startCloserConsumers(pool)
            Logger.info("AbstractUploadEngine", "Consumers started: ${consumers.size}")
        } finally {
            // shutdown lets the submitted consumers run to their end but takes no new tasks; its
            // threads finish when the consumers return.
            pool.shutdown()
        }
        stateListener.onUploadStarted(state)
        trackEvent("upload_started")
    }

    private fun startCloserConsumers(pool: ExecutorService) {
        for (i in 0 until closerCount) {
            // Each closer consumer reads mediaQueue and reports through taskCallback.
            val consumer = PhotoConsumer(
                    fileTransfer,
                    DummyMedia("upload", "closing_bubble", "dummy"),
                    mediaQueue,
                    taskCallback,
                    consumerEnded = {
                        synchronized(stopping) { consumers.remove(it); stopping.remove(it) }
                        Logger.info("AbstractUploadEngine", "consumer ended : ${it::class.java.simpleName}. Remaining ${consumers.size}")
                    }
            )
            consumers.add(consumer)
            pool.submit(consumer)
        }
    }

    /**
     * Builds the message followed by the current counts and the active groups; the "uploading"
     * figure is the size of pendingMedias.
     */
    fun String.buildLogMessage(): String {
        val pending = state.pendingMedias.size
        val success = state.uploadedMedias.size
        val error = state.errorMedias.size
        return """$this
            |Upload state - uploading: $pending, uploaded: $success, failed: $error
            |activeGroups: ${activeGroups.joinToString(" - ")}""".trimMargin()
    }

    /**
     * Params are copied into a new map. A blank category or name fails require with
     * IllegalArgumentException before anything is tracked.
     */
    private fun trackEvent(name: String, params: Map<String, Any?>? = null) {
        val eventParams = HashMap<String, Any?>()
        if (params != null) {
            eventParams.putAll(params)
        }
        val configure: EventBuilder.() -> Unit = {
            category = "upload"
            this.name = name
            this.params = eventParams
        }
        val builder = EventBuilder()
        builder.configure()
        val category = builder.category
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val eventName = builder.name
        require(!eventName.isNullOrBlank()) { "Event name is mandatory." }
        TrackerRegistry.track(AnalyticsEvent(eventName, category, builder.params))
    }

    private companion object {
        val CORES: Int = Runtime.getRuntime().availableProcessors()

        // Falls back to 3 when the remote setting cannot be read.
        val maxPhotoUploadFailures: Int = try {
            // The Long setting is narrowed to Int.
            RemoteSettings.getInstance().getLong("maxAllowedPhotoUploadFailures").toInt()
        } catch (e: Throwable) {
            3
        }

        /**
         * For example, 8 cores give 8/3 = 2 upload consumers and 8 - 2 = 6 closers. With 2 cores,
         * 2/3 = 0 is raised to 1, leaving 1 closer.
         */
        val uploaderCount: Int = max(1, CORES / 3)
        val closerCount: Int = max(1, CORES - uploaderCount)
    }
}
