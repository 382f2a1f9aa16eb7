/*
 * Runs a consumer loop that takes items from a blocking queue one at a time and either converts
 * photo media into a JPEG file or uploads media, depending on which constructor built it. Each
 * item goes through process, then onSuccess and callback.onInputProcessed, or, on any Throwable,
 * onFailure and callback.onInputFailed with the error mapped by toInternalException. The state,
 * worker and sentinel set by the constructors drive every branch, and the loop ends, after calling
 * onStop, when the taken item equals the sentinel.
 */
package upload.pipeline

import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.upload.PreparerException
import com.lanbedor.upload.UploadNetworkException
import com.lanbedor.upload.UploaderException
import java.io.IOException
import com.lanbedor.upload.ZeroSizeException
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.BlockingQueue
import logging.Logger2
import logdispatch.LoggerRegistry
import app.media.source.LocalImageFile
import app.media.source.LocalMedia
import app.media.source.LocalPhotoMedia
import preparer.Encoder2
import render.DocumentRenderer
import sync.SyncRepository
import app.upload2.MediaUploader
import app.upload.engine.ConsumerEndedCallback

class PhotoConsumer : Runnable {

    /**
     * Shared with the producer that enqueues items; run blocks on take while it is empty.
     */
    val queue: BlockingQueue<Any?>
    private val callback: ApplyLayoutContinuation
    private val onStop: (PhotoConsumer) -> Unit

    /**
     * Stays CONVERTER_CONSUMER unless the upload constructor sets UPLOAD_CONSUMER; every when here
     * treats any value other than CONVERTER_CONSUMER as upload.
     */
    private var state: Int = CONVERTER_CONSUMER
    private var sentinel: Any? = null
    private var worker: Any? = null

    private fun process(input: Any?): Any? {
        return when (state) {
            // convert media to file
            CONVERTER_CONSUMER -> {
                val photo = input as LocalPhotoMedia
                Logger2.info("ConverterConsumer", "Converting photo: ${photo.buildKey()}")
                val file = (worker as Encoder2).prepareFile(photo)
                // An empty output file counts as a failed conversion; the exception reaches run
                // and is reported through onFailure and onInputFailed.
                if (file.length() == 0L) {
                    throw ZeroSizeException()
                }
                // Keeps the photo's id, groupId, width and height and fixes the type as
                // image/jpeg; this is the result onInputProcessed receives.
                LocalImageFile(photo.id, photo.groupId, file, "image/jpeg", photo.width, photo.height)
            }
            // upload file
            else -> {
                val media = input as LocalMedia
                Logger2.info("UploadConsumer", "Uploading media: ${media.buildKey()}")
                (worker as MediaUploader<LocalMedia>).upload(media)
            }
        }
    }

    // input that tells the consumer to stop
    val poisonPill: Any?
        get() = sentinel

    private fun onFailure(throwable: Throwable, input: Any?) {
        when (state) {
            // convert media to file
            CONVERTER_CONSUMER -> (input as LocalPhotoMedia).let {
                Logger2.error(
                    "ConverterConsumer",
                    "Conversion to File failed for photo: ${it.buildKey()}",
                    throwable,
                )
            }
            // upload file
            else -> (input as LocalMedia).let {

                // A network failure (the device off line) is logged at debug level (4), any other
                // failure as an error (1).
                val priority = if (throwable is IOException || throwable is UploadNetworkException) 4 else 1
                val message = "Upload failed for photo: ${it.buildKey()}"
                // The registry is created on first use, then every registered logger gets the
                // message; a logger that throws is skipped so the rest still log and nothing
                // escapes this method, which runs inside the catch block of run.
                if (LoggerRegistry.instance == null) {
                    LoggerRegistry.instance = LoggerRegistry()
                }
                val registry = LoggerRegistry.instance
                if (registry != null) {
                    for (logger in registry.loggers) {
                        try {
                            logger.log("UploadConsumer", priority, message, throwable)
                        } catch (ignored: Throwable) {
                        }
                    }
                }
            }
        }
    }

    private fun onSuccess(input: Any?, result: Any?) {
        when (state) {
            // convert media to file
            CONVERTER_CONSUMER -> (input as LocalPhotoMedia).let {
                Logger2.info(
                    "ConverterConsumer",
                    "Conversion to File successful for photo: ${it.buildKey()}"
                )
            }
            // upload file
            else -> (input as LocalMedia).let {
                Logger2.info(
                    "UploadConsumer",
                    "Upload successful for photo: ${it.buildKey()}",
                )
            }
        }
    }

    /**
     * Errors already of type InternalException pass through as they are; others are wrapped,
     * keeping the cause and message for conversion but only the message text for upload.
     */
    private fun toInternalException(throwable: Throwable): InternalException {
        return when (state) {
            // convert media to file
            CONVERTER_CONSUMER -> when (throwable) {
                is InternalException -> throwable
                else -> PreparerException("A110", throwable.message.orEmpty(), cause = throwable, loggable = true)
            }
            // upload file
            else -> when (throwable) {
                is InternalException -> throwable
                else -> UploaderException("Unknown uploader exception: ${throwable.message}")
            }
        }
    }

    /**
     * Leaves worker and sentinel null and state at its default; the other two constructors
     * delegate here and then set all three.
     */
    constructor(
        pendingInputs: BlockingQueue<*>,
        callback: ApplyLayoutContinuation,
        onStop: (PhotoConsumer) -> Unit,
    ) {
        // Element types are not checked here; each item is cast to the expected media type inside
        // process, onSuccess and onFailure.
        @Suppress("UNCHECKED_CAST")
        this.queue = pendingInputs as BlockingQueue<Any?>
        this.callback = callback
        this.onStop = onStop
    }

    constructor(
        preparer: Encoder2,
        pendingPhotos: ArrayBlockingQueue<*>,
        callback: DocumentRenderer,
        consumerEnded: ConsumerEndedCallback
    ) : this(
        pendingInputs = pendingPhotos,
        callback = callback,
        onStop = consumerEnded,
    ) {
        this.state = CONVERTER_CONSUMER
        this.worker = preparer
        // A new sentinel object, so the converter stops only on an item equal to it, such as the
        // value read from poisonPill.
        this.sentinel = LocalPhotoMedia("convert", "closing_bubble", "", 0, 0, 0, "closing_bubble")
    }

    constructor(
        uploader: MediaUploader<*>,
        currentState: LocalMedia,
        pendingPhotos: ArrayBlockingQueue<*>,
        callback: SyncRepository,
        consumerEnded: ConsumerEndedCallback,
    ) : this(
        pendingInputs = pendingPhotos,
        callback = callback,
        onStop = consumerEnded,
    ) {
        this.state = UPLOAD_CONSUMER
        this.worker = uploader
        // The caller's currentState object becomes the stop marker for the upload loop.
        this.sentinel = currentState
    }

    override fun run() {
        val tag = "Consumer"
        Logger2.debug(tag, "start consumer", null)
        while (true) {
            // take blocks until an item arrives; it sits outside the try, so an
            // InterruptedException ends run without calling onStop.
            val input = queue.take()

            // Compared with equals; the sentinel itself is never processed or passed to the
            // callback.
            if (input == poisonPill) {
                // stop consumer
                Logger2.debug(tag, "stop consumer", null)
                onStop(this)
                break
            }

            val supportCompose = callback
            // sequentially process message for each media
            try {
                val result = process(input)
                onSuccess(input, result)
                // Runs after the success log; if it throws, the catch below treats the item as
                // failed, so the callback can get both calls for one item.
                supportCompose.onInputProcessed(input, result)
            } catch (error: Throwable) {
                onFailure(error, input)
                supportCompose.onInputFailed(input, toInternalException(error))
            }
        }
    }

    companion object {

        private const val CONVERTER_CONSUMER: Int = 0

        private const val UPLOAD_CONSUMER: Int = 1
    }

}
