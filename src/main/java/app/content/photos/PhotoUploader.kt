package app.content.photos

import android.app.Application
import android.net.Uri
import app.auth.FotomAuthFactory
import app.photo2.FotomApi
import app.photo3.PhotoItem
import app.upload.engine.UploadEngineImpl
import app.upload.service.GcpService
import app.upload.service.UploadBinder
import app.upload.service.UploadConnectionCallback
import app.upload.service.UploadServiceConnection
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.upload.PhotoToUploadConverter
import googlephotos.GooglePhotosRefresher
import photos.PhotoRepository

/**
 * The editors' way to the upload engine: it binds the upload service for the article [article]
 * and hands it the photos placed in the customization, each once. Photos given before the service
 * is bound are sent as soon as it is.
 */
class PhotoUploader(
    private val application: Application,
    storage: GooglePhotosRefresher,
    private val article: String,
    uploadMinSidePx: Int,
) : PageSlotListener {
    /** The bound upload service, null while unbound. */
    var uploadSession: UploadBinder? = null
        set(value) {
            field = value
            if (value != null) flushWaiting(value)
        }

    internal val uploader = PhotoToUploadConverter(article, uploadMinSidePx, storage) { uri ->
        application.contentResolver.getType(Uri.parse(uri)) ?: "image/jpeg"
    }

    private val photoSource = PhotoRepository(application, article)

    private val waiting = ArrayList<PhotoItem>()

    private val connection = UploadServiceConnection(
        lazy { FotomApi.createService(article, FotomAuthFactory::createFotomAuth) },
        lazy { GcpService() },
        object : UploadConnectionCallback {
            override fun onConnected(binder: UploadBinder) {
                uploadSession = binder
            }

            override fun onDisconnected() {
                uploadSession = null
            }
        },
    ).also { it.bindService(application) }

    /** Sends [photos] to the engine under this article; [content] is the customization they are in. */
    fun uploadNewPhotos(photos: List<PhotoItem>, content: CustoContent) {
        val session = uploadSession
        if (session == null) {
            synchronized(waiting) { waiting += photos }
        } else {
            send(session, photos)
        }
    }

    /** Sends every photo the customization holds, each once. */
    suspend fun uploadDistinctPhotos(content: CustoContent) {
        uploadNewPhotos(content.distinctCustoPhotos(photoSource), content)
    }

    override fun onPhotoReplaced(photo: PhotoItem, content: CustoContent) =
        onPhotosRefilled(listOf(photo), content)

    /** Photos out of their slots that the customization no longer holds leave the upload queue. */
    override fun onPhotosRefilled(photos: List<PhotoItem>, content: CustoContent) {
        val used = content.distinctCustoPhotoIds()
        val unused = photos.filter { it.id !in used }
        if (unused.isEmpty()) return
        synchronized(waiting) { waiting.removeAll(unused) }
        val session = uploadSession ?: return
        val state = session.getUploadQueue()
        (session.getEngine() as UploadEngineImpl).removeMedias(unused.map { uploader.convert(it, state, null) })
    }

    fun release() {
        connection.unbindService(application)
    }

    private fun flushWaiting(session: UploadBinder) {
        val photos = synchronized(waiting) { waiting.toList().also { waiting.clear() } }
        if (photos.isNotEmpty()) send(session, photos)
    }

    private fun send(session: UploadBinder, photos: List<PhotoItem>) {
        val state = session.getUploadQueue()
        val medias = photos.map { uploader.convert(it, state, null) }
        (session.getEngine() as UploadEngineImpl).addMedias(medias, true)
    }
}
