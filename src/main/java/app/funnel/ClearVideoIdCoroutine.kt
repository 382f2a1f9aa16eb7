/*
 * Clears the video id of one video slot on the view model's current page, saves the changed
 * content, then sends ItemResultCoroutine on the event channel.
 */
package app.funnel

import com.lanbedor.kustom.engine.model.dataholders.CustoContent

class ClearVideoIdCoroutine(
    private val viewModel: VideoUploadViewModel,
) {
    suspend fun run() {
        val content = viewModel.contentLoader.readContentKey() as CustoContent
        val pageId = viewModel.pageId
        val identifier = viewModel.videoSlotId

        // Throws if the page is missing or if no slot has a matching identifier, so nothing is
        // saved or sent in that case.
        val v = requireNotNull(content.contentPage(pageId))
            .videoSlots
            .first { it.identifier == identifier }

        v.setVideoId(null)

        viewModel.mediaHelper.saveCustoContent(content)
        viewModel.eventChannel.send(ItemResultCoroutine)
    }
}
