package strategy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import app.media.source.AbstractUploadTask
import app.media.source.LocalFileMedia
import app.media.source.MediaKind
import app.media.source.LocalPhotoMedia
import app.media.source.RemoteMedia
import app.photo2.FotomService
import app.upload.UploadService2
import app.upload2.MediaUploadService
import app.upload2.VideoUploadClients
import app.upload2.uploadVideo
import kotlinx.coroutines.runBlocking
import com.lanbedor.upload.ResizeException
import document.DocumentRenderer
import uploader.PhotoUploader
import java.io.File

/**
 * How the upload engine sends photos to the photo cloud: a device photo is first written as a
 * JPEG file in the cache (turned upright), then every media goes through MediaUploadService; a
 * video file goes through uploadVideo: its record on the photo cloud, then its bytes to [storage].
 */
class FotomUploadStrategy(
    private val api: FotomService,
    refresher: DocumentRenderer,
    private val context: Context,
    private val storage: UploadService2,
) : PhotoUploader {

    private val uploader = MediaUploadService(api, refresher)

    override fun upload(task: AbstractUploadTask): RemoteMedia =
        if (task is LocalFileMedia && task.type == MediaKind.VIDEO) runBlocking { uploadVideo(task, VideoUploadClients(api, storage)) }
        else uploader.upload(task)

    override fun prepareFile(photo: LocalPhotoMedia): File {
        val source = context.contentResolver.openInputStream(Uri.parse(photo.uri))?.use { BitmapFactory.decodeStream(it) }
            ?: throw ResizeException("A111", "Cannot read photo ${photo.uri}", loggable = false)
        val upright = if (photo.rotation % 360 == 0) source else {
            val matrix = Matrix().apply { postRotate(photo.rotation.toFloat()) }
            Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }
        val dir = File(context.cacheDir, "uploads").apply { mkdirs() }
        val file = File(dir, "${photo.groupId}_${photo.id}.jpg".replace('/', '_'))
        file.outputStream().use { upright.compress(Bitmap.CompressFormat.JPEG, 92, it) }
        return file
    }
}
