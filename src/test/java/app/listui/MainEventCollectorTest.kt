package app.listui

import android.content.Intent
import app.article2.ArticleManager
import app.custo.launch.CustoLauncher
import app.custo.launch.TemplateRepositoryImpl
import app.ending.MainKustomViewModel
import app.model.OpeningType
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.lanbedor.kustom.ui.pagesOrganization.PagesOrganizationActivity
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import com.valnoro.polabox.App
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

/** K2 -> K9: the main editor hands its view model's events to their screens. */
@RunWith(RobolectricTestRunner::class)
class MainEventCollectorTest {

    @After
    fun reset() = JobSteps.reset()

    /** The editor's reorder callback sends its event, and the pages organization screen opens on the article. */
    @Test
    fun reorderEventOpensThePagesOrganization() {
        val editor = Robolectric.buildActivity(MainKustomComposeActivity::class.java, launchEditor()).setup().get()
        MainActivityCallbackRef(0, editor.viewModel, MainKustomViewModel::class.java, "reorderPages", "reorderPages()V", 0, 5).invoke()
        val next = JobSteps.waitFor { shadowOf(editor).nextStartedActivity }
        assertEquals(PagesOrganizationActivity::class.java.name, next.component!!.className)
        assertEquals(editor.articleId, next.getStringExtra("article_id"))
    }

    /** The scheduler's intent for the main editor on a new book. */
    private fun launchEditor(): Intent {
        val id = JobSteps.signedInWithArticle("photo-book-a4")
        val app = RuntimeEnvironment.getApplication() as App
        val intent = runBlocking {
            CustoLauncher.buildLaunchIntent(app, id, ArticleManager(app, app.appComponent), TemplateRepositoryImpl(app.cacheDir), OpeningType.CREATION, false)
        }!!
        val scheduler = Robolectric.buildActivity(KustomSchedulerActivity::class.java, intent).setup().get()
        return JobSteps.waitFor { shadowOf(scheduler).nextStartedActivity }
    }
}
