/*
 * Uploads a media task to the photo service and turns the returned photo into a RemoteMedia that
 * points at the service's photo URL. upload hands the task to uploadMedia, which picks a path by
 * task type: local files go as a multipart form through uploadLocalFile, remote URL media go
 * through UploadRemoteAction, and any other type raises UnsupportedPhotoTypeException. Each action
 * runs inside runBlocking, so the calling thread waits until the upload ends. An InternalException
 * with code FBE-5 leads to one retry with a refreshed Google Photo URL, tracked as an analytics
 * event first. toInternalException maps other throwables onto upload exceptions.
 */
package app.upload2

import analytics2.TrackerRegistry
import validation.requireNotNullOrThrow
import app.dispatch6.AnalyticsEvent
import document.DocumentRenderer
import app.events.EventBuilder
import app.media.source.AbstractUploadTask
import app.media.source.GooglePhotoMedia
import app.media.source.LocalFileMedia
import app.media.source.MediaKind
import app.media.source.RemoteMedia
import app.media.source.RemoteUrlMedia
import app.photo2.FotomApi
import app.photo2.FotomService
import com.lanbedor.api.fotom.model.ApiPhoto
import com.lanbedor.shared.error.exception.ApiContractException
import com.lanbedor.shared.error.exception.InternalException
import com.lanbedor.upload.UploadContractException
import com.lanbedor.upload.UploadNetworkException
import com.lanbedor.upload.UnsupportedPhotoTypeException
import java.net.URLEncoder
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MediaUploadService
internal constructor(internal val api: FotomService, internal val store: DocumentRenderer) :
    MediaUploader<AbstractUploadTask> {

  override fun upload(task: AbstractUploadTask): RemoteMedia {
    val photo = uploadMedia(task)

    // The photo hash must be present; it is used both as the key of the photo URL and as the
    // trailing RemoteMedia argument, while id and groupId come from the task.
    val id = photo.hash
    requireNotNullOrThrow(NullHashMessage, id)

    val url = FotomApi.photoUrl(id)
    val kind = MediaKind.PHOTO

    return RemoteMedia(id = task.id, groupId = task.groupId, kind, url, id)
  }

  private fun uploadMedia(task: AbstractUploadTask): ApiPhoto =
      try {
        when (task) {
          is LocalFileMedia -> uploadLocalFile(task)
          is RemoteUrlMedia -> {
            val request = task.toUploadRequest()
            runBlocking { UploadRemoteAction(this@MediaUploadService, request, task)() }
          }
          else -> throw UnsupportedPhotoTypeException("A101", "Unsupported media ${task.javaClass}", loggable = false)
        }
      } catch (e: InternalException) {
        // Only FBE-5 is recovered from; any other InternalException is rethrown unchanged, and
        // throwables of other types are not caught here at all.
        if (e.errorCode != "FBE-5") throw e
        /*
         * On error FBE-5 the Google Photo's URL is refreshed,
         * then the upload is tried again with the refreshed URL.
         */
        val googlePhoto =
            checkNotNull(task as? GooglePhotoMedia) { "The receiver photo should be a GooglePhoto" }
        // A task that is not a GooglePhotoMedia fails in checkNotNull above with
        // IllegalStateException instead of retrying; otherwise the refreshed base path replaces
        // the old one while id and groupId are kept.
        val baseActionPath = runBlocking { RefreshUrlAction(this@MediaUploadService, googlePhoto)() }
        val refreshedImage =
            GooglePhotoMedia(
                id = task.id,
                groupId = task.groupId,
                baseActionPath,
            )
        val event = EventBuilder()
        event.category = "debug"
        event.name = "refresh_google_photo_after_fbe5"
        event.params["photoId"] = task.id
        val category = event.category
        // These checks throw IllegalArgumentException before tracking if the builder yields a null
        // or blank category or name.
        require(!category.isNullOrBlank()) { "Category is mandatory." }
        val name = event.name
        require(!name.isNullOrBlank()) { "Event name is mandatory." }
        TrackerRegistry.track(AnalyticsEvent(name, category, event.params))
        // The retry runs outside the try, so a second failure, FBE-5 included, propagates to the
        // caller.
        val request = refreshedImage.toUploadRequest()
        runBlocking { UploadRemoteAction(this@MediaUploadService, request, refreshedImage)() }
      }

  private fun uploadLocalFile(media: LocalFileMedia): ApiPhoto {
    val file = media.file
    // Encoded as UTF-8 form data, so a name such as "my photo.jpg" is sent as "my+photo.jpg".
    val fileName = URLEncoder.encode(file.name, "utf-8")

    val requestFile: RequestBody = file.asRequestBody(MultipartBody.FORM)
    val body: MultipartBody.Part =
        MultipartBody.Part.createFormData("file", fileName, requestFile)

    val platform: RequestBody = "mobile_upload".toRequestBody(MultipartBody.FORM)

    val response: ApiPhoto =
        runBlocking { UploadFileAction(this@MediaUploadService, body, platform, fileName)() }

    // The file is deleted only after the upload action returns; if it throws, this line is skipped
    // and the file stays on disk.
    file.delete()

    return response
  }

  /**
   * Wraps API contract errors and network errors (unknown host, timeout, failed connection) in
   * upload exceptions. Internal exceptions are returned as they are, any other throwable maps to
   * null.
   */
  internal fun Throwable.toInternalException(): InternalException? {
    if (this !is InternalException) {

      return when {
        this is ApiContractException -> {
          val message = this.message.orEmpty()
          UploadContractException(
              "A126",
              message,
              cause = this,
              loggable = true,
          )
        }
        this is UnknownHostException -> {
          UploadNetworkException("UnknownHostException: ${this.message}")
        }
        // Only an exact "timeout" message matches; a longer message with that word falls through.
        this.message == "timeout" -> {
          UploadNetworkException("${this::class.java}: timeout")
        }
        // A throwable with a null message yields false here and ends up mapped to null.
        this.message?.startsWith("failed to connect to ") ?: false -> {
          UploadNetworkException("${this::class.java}: ${this.message}")
        }
        else -> null
      }
    } else return this
  }
}
