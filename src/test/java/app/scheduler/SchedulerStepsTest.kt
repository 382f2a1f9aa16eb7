package app.scheduler

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.article2.ArticleManager
import app.selection.photos.PhotoStore
import app.storephoto.StorePhoto
import com.lanbedor.model.photo.PhotoProvider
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** The scheduler's steps before the editor (and the calendar editor's events), launched as CustoLauncher launches them. */
@RunWith(RobolectricTestRunner::class)
class SchedulerStepsTest {

    @After
    fun reset() = JobSteps.reset()

    /** A new calendar whose template leaves the month open asks for it first; the editor opens on the month picked. */
    @Test
    fun calendarAsksItsStartingMonthBeforeTheEditor() {
        val (scheduler, month, next) = calendarEditor()
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        val content = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        assertEquals(month, content.startingYearMonth)
    }

    /** A calendar's editor offers its events; they open on the article, and their add leads to the new event's form. */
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

    /** A new book goes cover choice, cover options, album title, gallery, editor; the editor opens with the cover and the title picked. */
    @Test
    fun bookGoesThroughItsCoverAndTitleBeforeTheEditor() {
        val scheduler = launch("photo-book-a4")
        val gallery = coverAndTitle(scheduler, "Our summer")
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        shadowOf(scheduler).receiveResult(gallery, Activity.RESULT_OK, Intent())
        val next = JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        val content = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        assertEquals("front-cover-full", content.extractFirstPage(DisplayType.FRONT_COVER)!!.layout.identifier)
        assertEquals("Our summer", content.title)
    }

    /** The fill-in step, opened on the gallery's photos as the first commit's selectionIntent opens it; its yes places them in the pages. */
    @Test
    fun fillInStepPlacesTheGallerysPhotos() {
        val scheduler = launch("photo-book-a4")
        coverAndTitle(scheduler, "Our summer")
        runBlocking { PhotoStore(scheduler).insertPhoto(StorePhoto(scheduler.articleId, "42", "file:///sdcard/DCIM/42.jpg", PhotoProvider.LOCAL, 800, 600, null, 1)) }
        scheduler.selectionId = scheduler.articleId
        scheduler.navController.navigate("fill_in_screen")
        JobSteps.click(scheduler.window.decorView, scheduler.getString(R.string.album_autofill_show_me))
        val next = JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
        assertEquals(MainKustomComposeActivity::class.java.name, next.component!!.className)
        val content = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }
        assertEquals(listOf("42"), content.distinctCustoPhotoIds().toList())
    }

    /** Only one scheduler runs at a time: a second launch finishes at once, and once it is destroyed a third one does too. */
    @Test
    fun aSchedulerLaunchedWhileOneRunsFinishesAtOnce() {
        val intent = launch("photo-book-a4").intent
        assertTrue(JobSteps.start(KustomSchedulerActivity::class.java, intent).isFinishing)
        JobSteps.destroyFinished()
        assertTrue(JobSteps.start(KustomSchedulerActivity::class.java, intent).isFinishing)
    }

    /** Picks the cover layout, goes on from the cover options and validates [title] on the album title; returns what opens next. */
    private fun coverAndTitle(scheduler: KustomSchedulerActivity, title: String): Intent {
        val view = scheduler.window.decorView
        JobSteps.click(view, "front-cover-full")
        JobSteps.click(view, scheduler.getString(R.string.next_button))
        val field = JobSteps.waitFor { JobSteps.node(view) { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(title))
        JobSteps.click(view, scheduler.getString(R.string.title_edition_validate))
        return JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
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
