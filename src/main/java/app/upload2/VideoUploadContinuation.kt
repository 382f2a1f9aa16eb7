/*
 * Uploads a local video in three steps: hash the file with MD5, ask the photo service to create a
 * video for that hash and content type, then send the file to the signed URL it returns. The
 * result is a RemoteMedia of kind VIDEO whose URL and hash both come from the created video's id.
 */
package app.upload2

import app.api3.ApiHelpers.callAndMapHttpErrors
import app.api3.ApiHelpers.requestDefaultPayload
import api.MissingApiFieldMessage
import validation.requireNotNullOrThrow
import app.media.source.LocalFileMedia
import app.media.source.MediaKind
import app.media.source.RemoteMedia
import app.photo2.FotomApi
import app.photo2.FotomService
import app.upload.UploadService2
import com.lanbedor.api.fotom.model.ApiVideo
import com.lanbedor.api.fotom.model.CreateVideoRequest
import java.security.MessageDigest
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadVideo(media: LocalFileMedia, holder: VideoUploadClients): RemoteMedia {
  val contentType = media.contentType
  val file = media.file
  val md5 = MessageDigest.getInstance("MD5")

  val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
  // Only the first bytesRead bytes of the reused buffer go into the digest, since the last read
  // can be partial.
  file.inputStream().use { stream ->
    // Reads the file chunk by chunk until the end of the stream.
    generateSequence { stream.read(buffer).takeIf { it != -1 } }
        .forEach { bytesRead -> md5.update(buffer, 0, bytesRead) }
  }

  // The 16-byte digest becomes 32 lowercase hex characters, two per byte.
  val hash = md5.digest().joinToString("", transform = HexByteFormatter)

  val createVideoRequest = CreateVideoRequest(contentType, md5Sum = hash)

  val video =
      requestDefaultPayload { (holder.apiClient as FotomService).createVideo(createVideoRequest) } as ApiVideo

  // A missing id or signed URL throws here, before any file bytes are sent.
  val videoId = video.id
  requireNotNullOrThrow(MissingApiFieldMessage, videoId)
  val signedUrl = video.signedUrl
  requireNotNullOrThrow(MissingApiFieldMessage, signedUrl)

  val body = file.asRequestBody(contentType.toMediaType())
  callAndMapHttpErrors { (holder.uploadClient as UploadService2).uploadFile(signedUrl, body) }

  val url = FotomApi.videoUrl(videoId)

  // The hash field holds the video id, not the MD5 sum computed above.
  return RemoteMedia(
      id = media.id,
      groupId = media.groupId,
      MediaKind.VIDEO,
      url,
      hash = videoId,
  )
}
