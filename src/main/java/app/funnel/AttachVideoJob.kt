/*
 * Puts an uploaded video into the view model's page once its content has loaded. The remote hash
 * goes into a free video slot, or the first slot if none is free. The content is then saved, the
 * pending upload cleared, the cached file deleted and VideoAttachedEvent sent.
 */
package app.funnel

import app.logging.Logger2
import app.media.source.RemoteMedia
import app.upload2.UploadCallbackQueue

internal class AttachVideoJob(
    private val vm: VideoUploadViewModel,
    private val remoteMedia: RemoteMedia,
    private val uploadServiceHandler: UploadCallbackQueue,
) {
    suspend fun run() {
        val custoPart = vm.contentLoader.await()
        // Throws if the page is missing, and the check below throws if the page has no video slot.
        val page = requireNotNull(custoPart.contentPage(vm.pageId))
        val videoSlots = page.videoSlots
        check(videoSlots.isNotEmpty()) { "Try to add a video an a page without a video slot" }

        // Prefer an empty slot, otherwise replace the first one
        val slot = videoSlots.firstOrNull { it.videoId == null } ?: videoSlots.first()
        slot.videoId = remoteMedia.hash
        vm.mediaHelper.writeContent(custoPart)

        vm.clearVideoUpload(uploadServiceHandler)
        try {
            vm.fileStore.deleteCachedFile(remoteMedia.id)
        } catch (e: Exception) {
            Logger2.warn(
                "TextEditionViewModel",
                "Error while deleting file ${remoteMedia.id}",
                e
            )
        }
        vm.eventChannel.send(VideoAttachedEvent)
    }
}
