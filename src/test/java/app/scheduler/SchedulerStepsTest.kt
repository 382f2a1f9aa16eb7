package app.scheduler

import android.app.Activity
import android.content.Intent
import app.article2.ArticleManager
import com.lanbedor.gallery.GalleryActivity
import app.custo.launch.CustoLauncher
import app.custo.launch.TemplateRepositoryImpl
import app.model.OpeningType
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.getCurrentState
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.kustom.ui.scheduler.KustomSession
import com.lanbedor.shared.custo.model.DisplayType
import com.valnoro.polabox.App
import com.valnoro.polabox.R
import com.lanbedor.kustom.ui.calendarEvent.CalendarEventsActivity
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** K16, K7 (and K15 from the calendar's editor): the scheduler's steps before the editor, launched as CustoLauncher launches them. */
@RunWith(RobolectricTestRunner::class)
class SchedulerStepsTest {

    @After
    fun reset() = JobSteps.reset()

    /** K16: a new calendar whose template leaves the month open asks for it first; the editor opens on the month picked. */
    @Test
    fun calendarAsksItsStartingMonthBeforeTheEditor() {
        val (scheduler, month, next) = calendarEditor()
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        val content = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        assertEquals(month, content.startingYearMonth)
    }

    /** K2 -> K15: a calendar's editor offers its events; they open on the article, and their add leads to the new event's form. */
    @Test
    fun calendarEditorOpensItsEvents() {
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, calendarEditor().third).setup().get()
        JobSteps.click(editor.window.decorView, editor.getString(R.string.calendar_event_screen_title_list))
        val intent = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(editor.articleId, intent.getStringExtra("article_id"))
        val events = Robolectric.buildActivity(CalendarEventsActivity::class.java, intent).setup().get()
        JobSteps.click(events.window.decorView, events.getString(R.string.calendar_add_event_button))
        JobSteps.waitFor { JobSteps.texts(events.window.decorView).takeIf { events.getString(R.string.calendar_event_screen_title_creation) in it } }
    }

    /** A new calendar up to its editor: the first month offered is picked, the gallery answers; returns the scheduler, the month and the editor's intent. */
    private fun calendarEditor(): Triple<KustomSchedulerActivity, YearMonth, Intent> {
        val scheduler = launch("calendar-a3")
        // The first month shown is the first quick choice.
        val format = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        val label = JobSteps.waitFor { JobSteps.texts(scheduler.window.decorView).firstOrNull { runCatching { YearMonth.parse(it, format) }.isSuccess } }
        JobSteps.click(scheduler.window.decorView, label)
        // The calendar needs photos, so the gallery comes next; once it returns, the editor opens.
        val gallery = JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        shadowOf(scheduler).receiveResult(gallery, Activity.RESULT_OK, Intent())
        return Triple(scheduler, YearMonth.parse(label, format), JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity })
    }

    /** K7: a new book whose cover can take two layouts asks for one first; the editor opens with the one picked on the cover. */
    @Test
    fun bookAsksItsCoverBeforeTheEditor() {
        val scheduler = launch("photo-book-a4")
        JobSteps.click(scheduler.window.decorView, "front-cover-full")
        // The book needs photos, so the gallery comes next; once it returns, the editor opens.
        val gallery = JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        shadowOf(scheduler).receiveResult(gallery, Activity.RESULT_OK, Intent())
        val next = JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        val cover = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY).extractFirstPage(DisplayType.FRONT_COVER) }
        assertEquals("front-cover-full", cover!!.layout.identifier)
    }

    /** Runs the scheduler on the launcher's intent for a new article of [product]. */
    private fun launch(product: String): KustomSchedulerActivity {
        val id = JobSteps.signedInWithArticle(product)
        val app = RuntimeEnvironment.getApplication() as App
        val intent = runBlocking {
            CustoLauncher.buildLaunchIntent(app, id, ArticleManager(app, app.appComponent), TemplateRepositoryImpl(app.cacheDir), OpeningType.CREATION, false)
        }!!
        return Robolectric.buildActivity(KustomSchedulerActivity::class.java, intent).setup().get()
    }
}
