package app.listui

import android.content.Intent
import app.ending.MainKustomViewModel
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity
import com.lanbedor.kustom.ui.titleEdition.TitleEditionActivity
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** K2 -> K9, K10, K5: the main editor hands its view model's events to their screens. */
@RunWith(RobolectricTestRunner::class)
class MainEventCollectorTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** The editor's reorder, remove-pages and title callbacks send their events, and each screen opens on the article. */
    @Test
    fun editorEventsOpenTheirScreens() {
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, launchEditor()).setup().get()
        for ((kind, screen) in listOf(5 to PagesOrganizationActivity::class, 10 to RemovePagesActivity::class, 7 to TitleEditionActivity::class)) {
            MainActivityCallbackRef(0, editor.viewModel, MainKustomViewModel::class.java, "onClick", "onClick()V", 0, kind).invoke()
            val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
            assertEquals(screen.java.name, next.component!!.className)
            assertEquals(editor.articleId, next.getStringExtra("article_id"))
        }
    }

    /** The scheduler's intent for the main editor on a new book. */
    private fun launchEditor(): Intent = JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second
}
