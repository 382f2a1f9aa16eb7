package app.ending

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ending.dialog.SupportModalState
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.lanbedor.kustom.ui.video.VideoFunnelActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.JobSteps

/** The editor's taps on a video slot, the cover and a text reach the video, cover design and title screens. */
@RunWith(RobolectricTestRunner::class)
class EditorSendersTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** The first tap on an empty video slot shows the recommendations; accepting them opens the video screen on that slot. */
    @Test
    fun videoSlotOpensTheVideoFunnel() {
        val editor = openEditor()
        val page = pages(editor).first { it.videoSlotIds.isNotEmpty() }
        // The page with a video is the book's last: the list scrolls to it.
        val list = JobSteps.waitFor { JobSteps.node(editor.window.decorView) { it.config.getOrNull(SemanticsProperties.IndexForKey)?.invoke(page.pageId)?.let { index -> index >= 0 } == true } }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.config[SemanticsProperties.IndexForKey](page.pageId))
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_add_video))
        val modal = JobSteps.waitFor { ShadowDialog.getLatestDialog() }
        JobSteps.click(modal.window!!.decorView, editor.getString(app.R.string.video_user_recommendation_positive_button))
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(VideoFunnelActivity::class.java.name, next.component!!.className)
        assertEquals(editor.articleId, next.getStringExtra("article_id"))
        assertEquals(page.pageId, next.getStringExtra("page_id"))
        assertEquals(page.videoSlotIds.single(), next.getStringExtra("video_slot_id"))
        val funnel = Robolectric.buildActivity(VideoFunnelActivity::class.java, next).setup().get()
        JobSteps.waitFor { JobSteps.texts(funnel.window.decorView).takeIf { funnel.getString(com.lanbedor.kustom.R.string.video_funnel_pick) in it } }
    }

    /** The video funnel's rule: a page with no video slot sends nothing and shows no modal. */
    @Test
    fun pageWithoutVideoSlotOpensNothing() {
        val editor = openEditor()
        val page = pages(editor).first { it.videoSlotIds.isEmpty() }
        runBlocking { editor.viewModel.checkVideoSlot(null, page.pageId) }
        JobSteps.waitFor { true }
        assertNull(editor.viewModel.uiEvents.tryReceive().getOrNull())
        assertEquals(SupportModalState.Hidden, editor.viewModel.uiState.value.supportModalState)
        assertNull(shadowOf(editor).nextStartedActivity)
    }

    /** A tap on a book's cover, whose layout offers colours, opens the cover design screen on that page. */
    @Test
    fun coverOpensItsDesign() {
        val editor = openEditor()
        val cover = pages(editor).single { it.isFrontCover }
        JobSteps.click(editor.window.decorView, cover.pageId)
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(TelroZoActivity::class.java.name, next.component!!.className)
        assertEquals(editor.articleId, next.getStringExtra("article_id"))
        assertEquals(cover.pageId, next.getStringExtra("page_id"))
    }

    /** A text on a single-page book's page opens the title edition of the article. */
    @Test
    fun textOpensTheTitleEdition() {
        val editor = openEditor()
        // The pages' list scrolled to the text's page, as a swipe does.
        JobSteps.scrollTo(editor.window.decorView, pages(editor).indexOfFirst { "dedication" in it.textSlotIds })
        JobSteps.click(editor.window.decorView, editor.getString(app.R.string.main_kustom_edit_text, "dedication"))
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(TitleEditionActivity::class.java.name, next.component!!.className)
        assertEquals(editor.articleId, next.getStringExtra("article_id"))
    }

    private fun pages(editor: MainKustomComposeActivity): List<ContentPageUiModel> =
        JobSteps.waitFor { editor.viewModel.uiState.value.takeUnless { it.isLoading }?.pages?.filterIsInstance<ContentPageUiModel>() }

    /** The main editor on a new book, opened by the scheduler's intent. */
    private fun openEditor(): MainKustomComposeActivity =
        Robolectric.buildActivity(MainKustomComposeActivity::class.java, JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second).setup().get()
}
