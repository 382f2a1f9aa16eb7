package app.listui

import android.content.Intent
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.kustom.ui.removePages.RemovePagesActivity
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.valnoro.polabox.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The main editor's action bar hands its view model's events to their screens. */
@RunWith(RobolectricTestRunner::class)
class MainEventCollectorTest {

    @After
    fun reset() {
        JobSteps.reset()
        RoomHistoryStorage.loadedStates.clear()
    }

    /** A book's action bar shows the pages' tools; reorder and remove each open their screen on the article. */
    @Test
    fun editorEventsOpenTheirScreens() {
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, launchEditor()).setup().get()
        for ((label, screen) in listOf(R.string.organize_tab_name to PagesOrganizationActivity::class, R.string.remove_tab_name to RemovePagesActivity::class)) {
            JobSteps.click(editor.window.decorView, editor.getString(label))
            val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
            assertEquals(screen.java.name, next.component!!.className)
            assertEquals(editor.articleId, next.getStringExtra("article_id"))
        }
    }

    /** The scheduler's intent for the main editor on a new book. */
    private fun launchEditor(): Intent = JobSteps.launchCustomization("photo-book-a4", cover = "front-cover").second
}
