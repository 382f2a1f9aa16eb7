package strategy

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import app.media.source.AbstractUploadTask
import app.media.source.LocalPhotoMedia
import app.media.source.RemoteMedia
import app.photo2.FotomService
import app.upload2.MediaUploadService
import com.lanbedor.upload.ResizeException
import document.DocumentRenderer
import uploader.PhotoUploader
import java.io.File

/**
 * How the upload engine sends photos to the photo cloud: a device photo is first written as a
 * JPEG file in the cache (turned upright), then every media goes through MediaUploadService.
 */
class FotomUploadStrategy(
    api: FotomService,
    refresher: DocumentRenderer,
    private val context: Context,
) : PhotoUploader {

    private val uploader = MediaUploadService(api, refresher)

    override fun upload(task: AbstractUploadTask): RemoteMedia = uploader.upload(task)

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
