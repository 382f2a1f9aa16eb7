package com.lanbedor.kustom.ui.calendarEvent

import android.os.Parcel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.article2.ArticleManager
import app.custo.launch.CustoLauncher
import app.custo.launch.TemplateRepositoryImpl
import app.model.OpeningType
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanbedor.kustom.engine.repositories.RoomHistoryStorage
import com.lanbedor.kustom.engine.repositories.getCurrentState
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.lanbedor.kustom.ui.scheduler.KustomSession
import com.valnoro.polabox.App
import com.valnoro.polabox.R
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.JobSteps

/** Events added from a calendar's editor are kept; the event form's date picker only offers days that hold no event yet. */
@RunWith(RobolectricTestRunner::class)
class CalendarEventFormTest {

    @After
    fun reset() = JobSteps.reset()

    @Test
    fun datePickerRejectsDaysHoldingAnEventAlsoAfterParceling() {
        val taken = 1709596800000L
        val validator = CalendarEventFormActivity.EventDateValidator(listOf(taken))
        assertFalse(validator.isValid(taken))
        assertTrue(validator.isValid(taken + 86_400_000L))

        // The picker keeps its constraints across recreation through the parcel.
        val parcel = Parcel.obtain()
        validator.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val restored = CalendarEventFormActivity.EventDateValidator.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertFalse(restored.isValid(taken))
        assertTrue(restored.isValid(taken - 86_400_000L))
    }

    /** From a calendar's editor, two events are added through the events' form; both are in the content and in the open list. */
    @Test
    fun twoEventsAddedFromTheEditorAreKept() {
        val (scheduler, next) = calendarEditor()
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, next).setup().get()
        JobSteps.click(editor.window.decorView, editor.getString(R.string.calendar_event_screen_title_list))
        // A calendar has no envelope, and the preview builds books only: the editor offers neither.
        val offered = JobSteps.texts(editor.window.decorView)
        assertTrue(listOf(R.string.main_kustom_preview, R.string.main_kustom_edit_envelope, R.string.main_kustom_envelope_color).none { editor.getString(it) in offered })
        val events = Robolectric.buildActivity(CalendarEventsActivity::class.java, JobSteps.waitFor { shadowOf(editor).nextStartedActivity }).setup().get()
        for (title in listOf("Anna's birthday", "Holidays")) {
            JobSteps.click(events.window.decorView, events.getString(R.string.calendar_add_event_button))
            // The form opens the date picker on the first free day; it is accepted, then the event's title typed and saved.
            val picker = JobSteps.waitFor { events.supportFragmentManager.findFragmentByTag("date_picker") as MaterialDatePicker<*>? }
            picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
            val field = JobSteps.waitFor { JobSteps.node(events.window.decorView) { it.config.getOrNull(SemanticsActions.SetText) != null } }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(title))
            JobSteps.waitFor { events.formViewModel.state.value.takeIf { it.isTextValid } }
            events.formViewModel.saveFormAndQuit()
            JobSteps.waitFor { events.navController.currentDestination?.route?.takeIf { it == "list_events" } }
        }
        // The open list shows both, once the form has gone.
        val root = events.window.decorView
        JobSteps.waitFor({ "both events in the list among ${JobSteps.texts(root)}" }) {
            JobSteps.texts(root).takeIf { JobSteps.node(root) { n -> n.config.getOrNull(SemanticsActions.SetText) != null } == null && it.containsAll(listOf("Anna's birthday", "Holidays")) }
        }
        val saved = runBlocking { RoomHistoryStorage.getCurrentState(Dispatchers.IO, scheduler, KustomSession.CONTENT_KEY) }.getEvents()
        assertEquals(listOf("Anna's birthday", "Holidays"), saved.map { it.text })
        assertEquals(2, saved.map { it.yearMonth to it.day }.distinct().size)
    }

    /** A new calendar up to its editor: the first month offered is picked and the gallery answers. */
    private fun calendarEditor(): Pair<KustomSchedulerActivity, Intent> {
        val id = JobSteps.signedInWithArticle("calendar-a3")
        val app = RuntimeEnvironment.getApplication() as App
        val intent = runBlocking { CustoLauncher.buildLaunchIntent(app, id, ArticleManager(app, app.appComponent), TemplateRepositoryImpl(app.cacheDir), OpeningType.CREATION, false) }!!
        val scheduler = Robolectric.buildActivity(KustomSchedulerActivity::class.java, intent).setup().get()
        val format = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.getDefault())
        JobSteps.click(scheduler.window.decorView, JobSteps.waitFor { JobSteps.texts(scheduler.window.decorView).firstOrNull { runCatching { YearMonth.parse(it, format) }.isSuccess } })
        shadowOf(scheduler).receiveResult(JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }, Activity.RESULT_OK, Intent())
        return scheduler to JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
    }
}
