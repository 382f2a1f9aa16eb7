/*
 * Finds the targeted video slot; if it has no video and isInitialized is still set, clears the
 * flag and shows a support modal with video limits, otherwise sends an event to open the slot's
 * page. Later calls for an empty slot thus take the event path.
 */
package app.ending

import android.app.Application
import app.ui.util.UiUtils
import app.resources3.StringResources
import kotlinx.coroutines.flow.update

suspend fun MainKustomViewModel.checkVideoSlot(slotId: String?, pageId: String) {
    // With a slot id the slot is looked up directly; without one the page's first video slot is
    // used.
    val videoSlot = if (slotId != null) {
        awaitContent().findVideoSlot(pageId = pageId, videoSlotId = slotId)
    } else {
        awaitContent()
            .contentPage(pageId = pageId)
            ?.videoSlots
            ?.firstOrNull()
    }

    // No matching slot or page: nothing is shown or sent.
    if (videoSlot == null) return

    if (videoSlot.videoId == null && isInitialized) {
        isInitialized = false
        val application = getApplication<Application>()
        val supportModalState = ShowVideoSupport(
            title = application.getString(StringResources.video_user_recommendation_title),
            message = application.getString(
                StringResources.video_user_recommendation_body,
                try {
                    // Each limit falls back to a fixed default if reading it throws, so the
                    // message still formats.
                    UiUtils.getDefaultInstance().getLong("videoMinLength")
                } catch (error: Throwable) {
                    5L
                },
                try {
                    UiUtils.getDefaultInstance().getLong("videoMaxLength")
                } catch (error: Throwable) {
                    30L
                },
                try {
                    UiUtils.getDefaultInstance().getLong("videoMaxSize")
                } catch (error: Throwable) {
                    50L
                }
            ),
            confirmButton = application.getString(StringResources.video_user_recommendation_positive_button),
            onConfirmButtonClicked = { sendAction(LaunchVideoPicker(slotId, pageId)) },
            link = application.getString(StringResources.video_user_recommendation_negative_button),
            onLinkClicked = this::showVideoUserRecommendations,
            onDismissListener = this::closeSupportModal
        )

        mutableUiState.update { screenState ->
            screenState.copy(supportModalState = supportModalState)
        }
    } else {
        // Unlike trySend, send suspends until the event channel accepts the event.
        uiEvents.send(ArticlePageEvent(articleId = articleId, pageId = pageId, videoSlotId = videoSlot.identifier))
    }
}
